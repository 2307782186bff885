package com.telmevex.car.play.config;

import android.content.Context;

/**
 * Loads the race settings (config/config.xml) once, when the game starts.
 */
public class PlayDataLoader {

	public static void load(Context context) {
		GameContext.loadConfigs(context);
	}
}
