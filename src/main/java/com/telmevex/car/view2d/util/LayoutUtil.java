package com.telmevex.car.view2d.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pokegame.furyracing.R;
import com.telmevex.car.view2d.init2d.GameData2;
import com.telmevex.car.view2d.init2d.GameInit;
import com.telmevex.car.view2d.init2d.MapGroup;
import com.telmevex.car.view2d.init2d.MapInfo;
import com.telmevex.car.view2d.init2d.PageEntry;

/** Digit images, and the car and map state read from GameData2 and the GameInit tables. */
public class LayoutUtil {
	private static final int[] DIGITS = {R.drawable.digit_0, R.drawable.digit_1, R.drawable.digit_2, R.drawable.digit_3,
			R.drawable.digit_4, R.drawable.digit_5, R.drawable.digit_6, R.drawable.digit_7, R.drawable.digit_8, R.drawable.digit_9};
	private static final int[] WHITE_DIGITS = {R.drawable.digit_w_0, R.drawable.digit_w_1, R.drawable.digit_w_2,
			R.drawable.digit_w_3, R.drawable.digit_w_4, R.drawable.digit_w_5, R.drawable.digit_w_6, R.drawable.digit_w_7,
			R.drawable.digit_w_8, R.drawable.digit_w_9};
	private static final int[] RED_DIGITS = {R.drawable.digit_r_0, R.drawable.digit_r_1, R.drawable.digit_r_2,
			R.drawable.digit_r_3, R.drawable.digit_r_4, R.drawable.digit_r_5, R.drawable.digit_r_6, R.drawable.digit_r_7,
			R.drawable.digit_r_8, R.drawable.digit_r_9};
	private static final long GOLD_WAIT = 6 * 3600 * 1000L;

	/** Style 2 and 3 are white digits, the others yellow. */
	private static int[] digits(int style) {
		return style == 2 || style == 3 ? WHITE_DIGITS : DIGITS;
	}

	/** Fills box with one digit image per decimal digit of value. */
	public static void showNumber(ViewGroup box, Context context, long value, int style) {
		box.removeAllViews();
		String text = Long.toString(value);
		for (int i = 0; i < text.length(); i++) {
			ImageView digit = new ImageView(context);
			digit.setImageResource(digits(style)[text.charAt(i) - '0']);
			box.addView(digit);
		}
	}

	public static int digitDrawable(int digit) {
		return DIGITS[digit];
	}

	public static void setTimeDigits(View minTen, View minOne, View secTen, View secOne, View msecTen, View msecOne, long ms, int style) {
		showTime(new View[] {minTen, minOne, secTen, secOne, msecTen, msecOne}, ms, digits(style));
	}

	public static void setRedTimeDigits(View minTen, View minOne, View secTen, View secOne, View msecTen, View msecOne, long ms, int style) {
		showTime(new View[] {minTen, minOne, secTen, secOne, msecTen, msecOne}, ms, RED_DIGITS);
	}

	private static void showTime(View[] views, long ms, int[] set) {
		long min = ms / 60000, sec = ms / 1000 % 60, cs = ms / 10 % 100;
		long[] values = {min / 10 % 10, min % 10, sec / 10, sec % 10, cs / 10, cs % 10};
		for (int i = 0; i < views.length; i++) {
			views[i].setBackgroundResource(set[(int) values[i]]);
		}
	}

	public static boolean isCarOwned(int car) {
		return GameData2.getInstance().ownedCars.contains(car);
	}

	public static boolean isCarLocked(int car) {
		return !isCarOwned(car);
	}

	public static boolean isCarStrengthened(int car) {
		return GameData2.getInstance().strengthenedCars.contains(car);
	}

	/** A strengthened car gets 2 more power. */
	public static int getPowerBonus(int car) {
		return isCarStrengthened(car) ? 2 : 0;
	}

	private static PageEntry page(int map) {
		return GameInit.pages.get(map - 1);
	}

	private static MapInfo info(int map, int track) {
		for (MapGroup group : GameData2.getInstance().mapList) {
			if (group.getId() == map) {
				return group.getMapInfos().get(track - 1);
			}
		}
		throw new RuntimeException("no map " + map);
	}

	/** Locked until the game is activated (product 67). */
	public static boolean isLocked(int map) {
		return page(map).locked && !GameData2.getInstance().fullVersion;
	}

	public static boolean canPlay(int map) {
		return !isLocked(map);
	}

	/** After activation every map is open. */
	public static void resetState() {
		GameData2.getInstance().fullVersion = true;
	}

	public static boolean isGoldMap(int map) {
		return map >= 1 && map <= GameInit.pages.size() && page(map).gold;
	}

	public static int getUnlockCups(int map) {
		return page(map).unlockCups;
	}

	public static int getRanking(int map, int track) {
		return info(map, track).state;
	}

	/** Cups won on a track: 3 for first place, 2 for second, 1 for third. */
	public static int getPrizeCups(int map, int track) {
		int ranking = getRanking(map, track);
		return ranking >= 1 && ranking <= 3 ? 4 - ranking : 0;
	}

	public static int getTotalPrize(int map, int track) {
		return 3;
	}

	public static int getCupNow(int map) {
		int cups = 0;
		for (int track = 1; track <= page(map).getWidgets().size(); track++) {
			cups += getPrizeCups(map, track);
		}
		return cups;
	}

	public static int getCupTotal(int map) {
		return 3 * page(map).getWidgets().size();
	}

	/**
	 * Records a finished race: on a normal map state is the finishing rank (a better rank is kept
	 * and its extra cups added); on the gold map state 1 starts the 6 h wait, state 0 opens it.
	 */
	public static void setMapState(int map, int track, int state) {
		MapInfo info = info(map, track);
		if (isGoldMap(map)) {
			info.state = state;
			info.startTime = state == 0 ? 0 : System.currentTimeMillis();
		} else if (state >= 1 && state <= 3 && (info.state == 0 || state < info.state)) {
			int before = getPrizeCups(map, track);
			info.state = state;
			GameData2.getInstance().cups += getPrizeCups(map, track) - before;
		}
	}

	/** The gold map is waiting for its next opening. */
	public static boolean isGoldActive(int map) {
		return isGoldMap(map) && info(map, 1).state != 0;
	}

	/** Milliseconds until the gold map opens; 0 when it is open. */
	public static long getRemainingTime(int map, int track) {
		MapInfo info = info(map, 1);
		return info.state == 0 ? 0 : Math.max(0, info.startTime + GOLD_WAIT - System.currentTimeMillis());
	}

	/** Seconds of waiting that a ticket buys off; 0 means free entry. */
	public static int getGoldTimeCost(int map, int track) {
		return (int) (getRemainingTime(map, track) / 1000);
	}

	/**
	 * What follows a finished race on the chosen map: -1 it needs activation, -2 more cups, -3 a
	 * gold ticket, 0 go on.
	 */
	public static int getGameMode() {
		GameData2.Data data = GameData2.getInstance();
		if (isLocked(data.mapIndex)) {
			return -1;
		}
		if (data.cups < getUnlockCups(data.mapIndex)) {
			return -2;
		}
		if (isGoldMap(data.mapIndex) && !data.fullVersion && getGoldTimeCost(data.mapIndex, data.modelIndex) != 0) {
			return -3;
		}
		return 0;
	}

	public static boolean hasNextLevel(int level) {
		return level < page(GameData2.getInstance().mapIndex).getWidgets().size();
	}
}
