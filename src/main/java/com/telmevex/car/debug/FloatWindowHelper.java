package com.telmevex.car.debug;

import android.content.Context;
import android.content.Intent;

/**
 * Opens and closes a floating window, run as the given Service.
 */
public final class FloatWindowHelper {
	public static void open(Context context, Class<?> window) {
		context.startService(new Intent(context, window));
	}

	public static void close(Context context, Class<?> window) {
		context.stopService(new Intent(context, window));
	}
}
