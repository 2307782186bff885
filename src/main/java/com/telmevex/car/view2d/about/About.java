package com.telmevex.car.view2d.about;

import android.os.Bundle;
import android.view.View;

import com.pokegame.furyracing.R;
import com.telmevex.car.main.MusicScreen;
import com.telmevex.car.view2d.init2d.GameInit;

/**
 * Plain text screen; back returns to the menu with the music playing on. Help shows its own text
 * the same way.
 */
public class About extends MusicScreen {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(getLayoutId());
	}

	protected int getLayoutId() {
		return R.layout.about;
	}

	public void back(View view) {
		GameInit.keepMusic = true;
		finish();
	}

	@Override
	public void onBackPressed() {
		back(null);
	}
}
