package com.telmevex.woo3d.util;

import android.os.Handler;

import com.telmevex.woo3d.activity.GameRuntime;

/**
 * The running game's engine handler and 3D view; null when no game runs.
 */
public class Globals {

	public static Handler handler;
	public static GameRuntime view;
}
