package com.telmevex.car.view2d.game;

import android.view.View;

/**
 * Hides the "n eliminated" banner of an eliminate or timing HUD.
 */
class EliminatedHideTask implements Runnable {
    private final View banner;

    EliminatedHideTask(GameHud2 hud, View banner) {
        this.banner = banner;
    }

    @Override
    public void run() {
        banner.setVisibility(View.INVISIBLE);
    }
}
