package com.telmevex.car.view2d.game;

import android.view.View;

/**
 * Gold-race finish "next": goes on as the finished race leads (3406).
 */
class GoldFinishNextListener implements View.OnClickListener {
    GoldFinishNextListener(GoldFinishView view) {
    }

    @Override
    public void onClick(View v) {
        GameViewManager.send(3406, 0);
    }
}
