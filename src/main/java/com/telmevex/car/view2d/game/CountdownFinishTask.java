package com.telmevex.car.view2d.game;

import android.view.ViewGroup;

import com.telmevex.woo3d.activity.MessageCenter;

/**
 * After 3-2-1-go: removes the countdown, hands the controls to the player and starts the race.
 */
class CountdownFinishTask implements Runnable {
    final StartCountdownView view;

    CountdownFinishTask(StartCountdownView view) {
        this.view = view;
    }

    @Override
    public void run() {
        if (view.getParent() == null) {
            return;
        }
        ((ViewGroup) view.getParent()).removeView(view);
        GameViewManager.getInstance().gameView.enableControls();
        MessageCenter.get("").send(3501, null);
    }
}
