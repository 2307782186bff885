package com.telmevex.woo3d.util;

import android.os.Handler;

/**
 * The handler of the running game's activity; null when no game runs.
 */
public class UiHandler {

	public static Handler handler;
}
