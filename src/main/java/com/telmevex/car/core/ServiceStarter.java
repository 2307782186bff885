package com.telmevex.car.core;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.telmevex.car.view2d.init2d.GameData2;

/**
 * Keeps the player's service state: the screen in front, whether the game is in the foreground,
 * and the flags copied from the save. getStatus sums it up for the reports.
 */
public final class ServiceStarter {
	public static boolean racing;
	public static boolean newPlayer;
	public static boolean serviceEnabled;
	private static String screen = "";
	private static boolean foreground;
	private static boolean started;

	public static void setActivity(Activity activity) {
		screen = activity.getClass().getSimpleName();
	}

	public static void onResume() {
		foreground = true;
	}

	public static void onPause() {
		foreground = false;
	}

	public static int getLevel() {
		return GameData2.getInstance().modelIndex;
	}

	/** Starts the new-player service once per process. */
	public static void start(Context context) {
		if (!started) {
			started = true;
			Log.i("service", "service started in " + context.getPackageName());
		}
	}

	public static String getStatus() {
		return "screen=" + screen + ", foreground=" + foreground + ", level=" + getLevel()
				+ ", newPlayer=" + newPlayer + ", service=" + serviceEnabled + ", started=" + started
				+ ", racing=" + racing;
	}
}
