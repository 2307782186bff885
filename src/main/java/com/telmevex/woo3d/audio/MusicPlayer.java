package com.telmevex.woo3d.audio;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * Background music: one raw resource at a time. While disabled, or before init, nothing starts.
 */
public class MusicPlayer {

	private static final MusicPlayer instance = new MusicPlayer();

	private Context context;
	private MediaPlayer player;
	private int current;
	private boolean enabled = true;

	public static void init(Context context) {
		instance.context = context.getApplicationContext();
	}

	public static MusicPlayer getInstance() {
		return instance;
	}

	public void play(int resId, boolean loop) {
		if (!enabled || context == null) {
			return;
		}
		if (player == null || current != resId) {
			release();
			player = MediaPlayer.create(context, resId);
			current = resId;
		}
		if (player != null) {
			player.setLooping(loop);
			player.start();
		}
	}

	/**
	 * Starts the current music again.
	 */
	public void play() {
		resume();
	}

	public void pause() {
		if (isPlaying()) {
			player.pause();
		}
	}

	/**
	 * Starts the current music again, also after release (a stop forgets it).
	 */
	public void resume() {
		if (player == null && current != 0) {
			play(current, true);
		} else if (enabled && player != null && !player.isPlaying()) {
			player.start();
		}
	}

	public boolean isPlaying() {
		return player != null && player.isPlaying();
	}

	public void stop() {
		if (player != null) {
			player.stop();
			release();
		}
		current = 0;
	}

	public void enable() {
		enabled = true;
	}

	public void disable() {
		enabled = false;
	}

	public void release() {
		if (player != null) {
			player.release();
			player = null;
		}
	}
}
