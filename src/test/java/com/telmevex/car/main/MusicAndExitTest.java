package com.telmevex.car.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Instrumentation;

import org.robolectric.shadows.ShadowInstrumentation;

import com.pokegame.furyracing.R;
import com.telmevex.woo3d.audio.MusicPlayer;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.security.Permission;

public class MusicAndExitTest extends MenuCase {
	@Before
	public void musicCanPlay() {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
	}

	@Test
	public void menuMusicPausesOutsideTheGameOnly() {
		MainActivity menu = firstVisit();
		MusicPlayer music = MusicPlayer.getInstance();
		Instrumentation android = ShadowInstrumentation.getInstrumentation();
		assertTrue(music.isPlaying());
		android.callActivityOnPause(menu);
		assertFalse(music.isPlaying());
		android.callActivityOnResume(menu);
		menu.onWindowFocusChanged(true);
		assertTrue(music.isPlaying());
		tap(menu.findViewById(R.id.store));
		android.callActivityOnPause(menu);
		assertTrue(music.isPlaying());
	}

	static class NoExit extends SecurityManager {
		Integer status;

		@Override
		public void checkPermission(Permission perm) {
		}

		@Override
		public void checkExit(int status) {
			this.status = status;
			throw new SecurityException("exit");
		}
	}

	@Test
	public void exitAsksThenLeavesThroughThePaySdk() {
		MainActivity menu = firstVisit();
		menu.onBackPressed();
		Dialog ask = dialog();
		assertEquals("quit the game?", shadowOf((AlertDialog) ask).getMessage());
		press(ask, AlertDialog.BUTTON_NEGATIVE);
		assertFalse(ask.isShowing());
		tap(menu.findViewById(R.id.main_menu));
		idle(1000);
		tap(menu.findViewById(R.id.main_exit));
		press(dialog(), AlertDialog.BUTTON_NEUTRAL);
		Dialog gift = dialog();
		assertTrue(shadowOf((AlertDialog) gift).getMessage().toString().contains("mystery gift"));
		File save = menu.getFileStreamPath("save.dat");
		assertTrue(save.delete());
		NoExit noExit = new NoExit();
		System.setSecurityManager(noExit);
		try {
			press(gift, AlertDialog.BUTTON_POSITIVE);
			fail("still running");
		} catch (SecurityException e) {
			assertEquals(Integer.valueOf(0), noExit.status);
		} finally {
			System.setSecurityManager(null);
		}
		assertTrue(menu.isFinishing());
		assertFalse(MusicPlayer.getInstance().isPlaying());
		assertTrue(save.exists());
	}
}
