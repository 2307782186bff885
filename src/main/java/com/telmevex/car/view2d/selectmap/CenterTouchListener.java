package com.telmevex.car.view2d.selectmap;

import android.view.MotionEvent;
import android.view.View;

/** A horizontal swipe over a sixth of the area width moves to the next (left) or previous (right) map. */
class CenterTouchListener implements View.OnTouchListener {
	final SelectMap map;
	private float downX;

	CenterTouchListener(SelectMap map) {
		this.map = map;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		float dx = event.getX() - downX;
		boolean swipe = Math.abs(dx) > v.getWidth() / 6;
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = event.getX();
			return false;
		case MotionEvent.ACTION_UP:
			if (swipe) {
				map.changeMap(dx < 0 ? 1 : 0);
			}
			break;
		}
		return swipe;
	}
}
