package com.telmevex.car.startup;

import android.content.Context;

public final class GameStartup {
	/** Display density, for dip to pixel conversions. */
	public static float density = 1f;

	public static void start(Context context) {
		density = context.getResources().getDisplayMetrics().density;
	}
}
