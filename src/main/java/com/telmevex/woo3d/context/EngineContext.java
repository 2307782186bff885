package com.telmevex.woo3d.context;

import android.content.Context;
import android.os.Handler;

import com.telmevex.woo3d.activity.GameRuntime;
import com.telmevex.woo3d.config.EngineConfig;

/**
 * What a running engine offers to the game's modules.
 */
public interface EngineContext {

	Context getAndroidContext();

	/** Delivers to the activity's handleMessage on the main thread. */
	Handler getHandler();

	EngineConfig getConfig();

	GameRuntime getFrameCounter();
}
