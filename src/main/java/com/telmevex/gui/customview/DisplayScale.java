package com.telmevex.gui.customview;

import android.content.Context;

public class DisplayScale {
	/** Pixels per design unit (the display density). */
	public static float getScale(Context context) {
		return context.getResources().getDisplayMetrics().density;
	}
}
