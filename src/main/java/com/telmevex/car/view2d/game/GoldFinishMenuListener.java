package com.telmevex.car.view2d.game;

import android.view.View;

/**
 * Gold-race finish "menu": back to the map screen.
 */
class GoldFinishMenuListener implements View.OnClickListener {
    GoldFinishMenuListener(GoldFinishView view) {
    }

    @Override
    public void onClick(View v) {
        GameViewManager.send(3403, 0);
    }
}
