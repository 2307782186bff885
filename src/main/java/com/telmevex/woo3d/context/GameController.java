package com.telmevex.woo3d.context;

import android.os.SystemClock;

/**
 * Pauses and resumes the game and measures the time each frame advances it.
 */
public class GameController {

	public enum GameState {
		RUN, PAUSE
	}

	public interface Listener {
		void onPause();

		void onResume();
	}

	private volatile GameState state = GameState.RUN;
	private Listener listener;
	private long lastTime;

	public GameState getState() {
		return state;
	}

	public void setListener(Listener listener) {
		this.listener = listener;
	}

	public synchronized void pause() {
		state = GameState.PAUSE;
		if (listener != null) {
			listener.onPause();
		}
	}

	public synchronized void resume() {
		state = GameState.RUN;
		lastTime = 0;
		if (listener != null) {
			listener.onResume();
		}
	}

	/**
	 * The activity is back: the time it was away is not game time.
	 */
	public void onResume() {
		lastTime = 0;
	}

	/**
	 * Milliseconds since the previous frame, 0 for the first frame.
	 */
	public synchronized long nextSlice() {
		long now = SystemClock.uptimeMillis();
		long slice = lastTime == 0 ? 0 : now - lastTime;
		lastTime = now;
		return slice;
	}
}
