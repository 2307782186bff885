package com.telmevex.car.main;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import com.pokegame.furyracing.R;

/**
 * Launcher splash: shows the logo, then LogoToGameRunnable opens the main menu. It is a plain
 * Activity, so the game init and its save errors happen in MainActivity.
 */
public class LogoActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.logo);
		new Handler(getMainLooper()).postDelayed(new LogoToGameRunnable(this), 1500);
	}

	Class<?> getNextActivityClass() {
		return MainActivity.class;
	}
}
