package com.telmevex.car.view2d.game;

import android.view.View;

import com.pokegame.furyracing.R;

/**
 * Hides the given notice view and the six big notice views.
 */
class NoticeHideTask implements Runnable {
    private final View view;
    final NoticeHost host;

    NoticeHideTask(NoticeHost host, View noticeView) {
        this.host = host;
        view = noticeView;
    }

    @Override
    public void run() {
        // These are looked up in the whole activity, not a HUD root. All six ids must be in its
        // current content view when this runs, or setVisibility throws NullPointerException.
        View view2 = host.gameView.activity.findViewById(R.id.item_big_notice_one);
        View view3 = host.gameView.activity.findViewById(R.id.item_big_notice_two);
        View view4 = host.gameView.activity.findViewById(R.id.item_big_notice_three);
        View view5 = host.gameView.activity.findViewById(R.id.item_big_notice_four);
        View view6 = host.gameView.activity.findViewById(R.id.item_big_notice_five);
        View view7 = host.gameView.activity.findViewById(R.id.item_big_notice_six);

        view.setVisibility(View.INVISIBLE);
        view2.setVisibility(View.INVISIBLE);
        view3.setVisibility(View.INVISIBLE);
        view4.setVisibility(View.INVISIBLE);
        view6.setVisibility(View.INVISIBLE);
        view7.setVisibility(View.INVISIBLE);
        view5.setVisibility(View.INVISIBLE);
    }
}
