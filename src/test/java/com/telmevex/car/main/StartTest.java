package com.telmevex.car.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.pokegame.furyracing.R;
import com.telmevex.testing.AppCase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class StartTest extends AppCase {
	@Test
	public void theLauncherLeadsIntoTheMainMenuWithItsButtons() {
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		assertEquals(LogoActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
				.queryIntentActivities(main, 0).get(0).activityInfo.name);
		assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);

		MainActivity menu = startGame();
		for (int id : new int[] {R.id.store, R.id.skill, R.id.main_menu}) {
			assertEquals(View.VISIBLE, menu.findViewById(id).getVisibility());
		}
	}
}
