package com.telmevex.car.main;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.pokegame.furyracing.R;

/**
 * Launcher splash: shows the logo, then LogoToGameRunnable opens the main menu. It is a plain
 * Activity, so the game init and its save errors happen in MainActivity.
 */
public class LogoActivity extends Activity {
	private final Handler handler = new Handler(Looper.getMainLooper());

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.logo);
		handler.postDelayed(new LogoToGameRunnable(this), 1500);
	}

	/** A destroyed splash withdraws its hand-over; LogoToGameRunnable skips it for a finishing one. */
	@Override
	protected void onDestroy() {
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	Class<?> getNextActivityClass() {
		return MainActivity.class;
	}
}
