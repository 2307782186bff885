package com.telmevex.car.config;

import com.telmevex.woo3d.config.EngineConfig;

/**
 * The race engine's settings: the debug (profiling) build runs in test mode.
 */
public class RaceConfig extends EngineConfig {

	public RaceConfig() {
		testMode = GameSettings.getInstance().isProfilingEnabled();
	}
}
