package com.telmevex.car.util;

import com.telmevex.car.view2d.game.GameViewManager;
import com.telmevex.woo3d.util.ThreadUtil;

/**
 * Static bridge from the race (any thread) to the race HUD: each call is posted to the UI thread
 * and handed to GameViewManager.onRaceEvent. Calls made while no HUD exists are dropped.
 */
public final class Camera implements Runnable {
	private final int event;
	private final long value;
	private final long extra;

	private Camera(int event, long value, long extra) {
		this.event = event;
		this.value = value;
		this.extra = extra;
	}

	private static void post(int event, long value, long extra) {
		ThreadUtil.handler.post(new Camera(event, value, extra));
	}

	@Override
	public void run() {
		GameViewManager manager = GameViewManager.getInstance();
		if (manager != null) {
			manager.onRaceEvent(event, value, extra);
		}
	}

	public static void showSpeed(int speed) {
		post(0, speed, 0);
	}

	public static void showRank(int rank) {
		post(1, rank, 0);
	}

	public static void showLap(int lap) {
		post(2, lap, 0);
	}

	public static void showLapCount(int laps) {
		post(3, laps, 0);
	}

	/** Race time so far (normal and gold races). */
	public static void showTime(long ms) {
		post(4, ms, 0);
	}

	public static void showTimeLeft(long ms) {
		post(4, ms, 0);
	}

	public static void showTimeLeftWarning(long ms) {
		post(5, ms, 0);
	}

	/** leftMs of the item type's full cooldown (SkillLoader.getCooldownTime) still to run. */
	public static void showCooldown(int itemType, int leftMs) {
		post(6, leftMs, itemType);
	}

	public static void setWarning(boolean canEliminate, boolean red) {
		post(7, canEliminate ? 1 : 0, red ? 1 : 0);
	}

	/** Whole seconds before the next elimination; negative hides it. */
	public static void showCountdown(int seconds) {
		post(8, seconds, 0);
	}

	public static void showEliminated(int cars) {
		post(9, cars, 0);
	}

	public static void showRemaining(int cars) {
		post(10, cars, 0);
	}

	/** The player's car was hit by a missile (1) or a mine (2). */
	public static void showHit(int itemType) {
		post(11, itemType, 0);
	}

	/** A big item (type 5) went off. */
	public static void showBigNotice() {
		post(12, 0, 0);
	}

	/** End of a normal, eliminate or timing race: the rank and the gold it earned. */
	public static void showFinish(int rank, int gold) {
		post(13, rank, gold);
	}

	/** End of a gold race (see GoldFinishView). */
	public static void showGoldFinish(long gold, long lastRecord) {
		post(14, gold, lastRecord);
	}
}
