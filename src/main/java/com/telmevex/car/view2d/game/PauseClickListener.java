package com.telmevex.car.view2d.game;

import android.view.View;

/**
 * Pause button: pauses the race and opens the pause menu (3400 with arg1 1).
 */
class PauseClickListener implements View.OnClickListener {
    PauseClickListener(GameViewBase view) {
    }

    @Override
    public void onClick(View v) {
        GameViewManager.send(3400, 1);
    }
}
