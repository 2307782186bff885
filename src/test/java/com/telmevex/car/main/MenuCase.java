package com.telmevex.car.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.pokegame.furyracing.R;
import com.telmevex.car.view2d.init2d.GameData2;
import com.telmevex.car.view2d.init2d.GameInit;
import com.telmevex.testing.AppCase;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/** The main menu as a player reaches it, and the saved state a returning player brings. */
abstract class MenuCase extends AppCase {
	static final long HOUR = 3600000;

	/** A first start: the new player takes the gift and collects the first login reward. */
	MainActivity firstVisit() {
		MainActivity menu = startGame();
		tap(menu.findViewById(R.id.gift));
		press(dialog(), AlertDialog.BUTTON_POSITIVE);
		return menu;
	}

	/** A finger on a shown view: a disabled one takes the touch but does not click. */
	static void tap(View view) {
		assertTrue("not on screen", view.isShown());
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 0, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 0, 0, 0));
		idle(0);
	}

	static View button(Activity screen, String text) {
		ArrayList<View> found = new ArrayList<View>();
		screen.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
		assertEquals(text, 1, found.size());
		return found.get(0);
	}

	static Dialog dialog() {
		return ShadowDialog.getLatestDialog();
	}

	static void press(Dialog dialog, int which) {
		((AlertDialog) dialog).getButton(which).performClick();
		idle(0);
	}

	static Context app() {
		return RuntimeEnvironment.getApplication();
	}

	/** The profile of a player who has played before; the caller changes it and calls save(). */
	static GameData2.Data returningPlayer() throws Exception {
		GameInit.load(app());
		GameData2.getInstance().newPlayer = false;
		return GameData2.getInstance();
	}

	static void save() {
		GameInit.save(app());
	}

	/** The seven-day reward state: the next day index and when the last one was collected. */
	static void loginReward(int next, long collected) {
		app().getSharedPreferences("reward7day", 0).edit().putString("day", "" + next)
				.putString("login", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(collected))).commit();
	}
}
