package com.telmevex.car.view2d.game;

import android.view.View;

/**
 * Store button: pauses the race without the menu, then opens the store.
 */
class StoreClickListener implements View.OnClickListener {
    final GameHud2 hud;

    StoreClickListener(GameHud2 hud) {
        this.hud = hud;
    }

    @Override
    public void onClick(View v) {
        GameViewManager.send(3400, 0);
        hud.showStoreDialog();
    }
}
