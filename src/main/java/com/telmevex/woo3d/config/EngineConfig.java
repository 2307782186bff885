package com.telmevex.woo3d.config;

/**
 * Settings a game gives its engine.
 */
public class EngineConfig {

	protected boolean testMode;

	public boolean isTestMode() {
		return testMode;
	}
}
