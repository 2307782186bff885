package com.telmevex.car.view2d.game;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pokegame.furyracing.R;
import com.telmevex.car.main.MainActivity;
import com.telmevex.car.view2d.init2d.GameData2;
import com.telmevex.testing.RaceCase;

import java.lang.reflect.Field;

/** A race whose 2D views a test reads: which images they show, and the numbers their digit images make. */
abstract class HudCase extends RaceCase {
	/** Starts the game with a player who carries a missile and a big item, one of each in stock. */
	protected MainActivity armedPlayer() {
		MainActivity menu = startGame();
		GameData2.Data player = GameData2.getData();
		player.itemTypes = new int[] {1, 5, 0, 0, 0};
		player.missileCount = 1;
		player.bigItemCount = 1;
		return menu;
	}

	static void set(Object target, String name, Object value) throws ReflectiveOperationException {
		Field field = target.getClass().getDeclaredField(name);
		field.setAccessible(true);
		field.set(target, value);
	}

	static View view(int id) {
		return GameViewManager.getInstance().gameView.getRootView().findViewById(id);
	}

	/** The drawable a view shows: its image, else its background. */
	static String image(View v) {
		Drawable d = v instanceof ImageView ? ((ImageView) v).getDrawable() : v.getBackground();
		return v.getResources().getResourceEntryName(shadowOf(d).getCreatedFromResId());
	}

	/** The number that digit images (digit_N, digit_w_N, digit_r_N) make. */
	static long number(View... digits) {
		long n = 0;
		for (View digit : digits) {
			String name = image(digit);
			n = n * 10 + name.charAt(name.length() - 1) - '0';
		}
		return n;
	}

	static long number(ViewGroup row) {
		View[] digits = new View[row.getChildCount()];
		for (int i = 0; i < digits.length; i++) {
			digits[i] = row.getChildAt(i);
		}
		return number(digits);
	}

	/** The time the HUD shows, in ms (under a minute). */
	static long shownTime() {
		return 10 * number(view(R.id.game_time_secTen), view(R.id.game_time_secOne), view(R.id.game_time_msecTen),
				view(R.id.game_time_msecOne));
	}
}
