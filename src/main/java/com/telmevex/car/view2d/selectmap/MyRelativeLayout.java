package com.telmevex.car.view2d.selectmap;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * Area that hands its touches to a listener and takes them from its children once the listener
 * reports a swipe; it keeps the touches it gets, so nothing below it sees them.
 */
public class MyRelativeLayout extends RelativeLayout {
	private OnTouchListener touchListener;

	public MyRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setTouchListener(OnTouchListener touchListener) {
		this.touchListener = touchListener;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return touchListener.onTouch(this, ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		touchListener.onTouch(this, event);
		return true;
	}
}
