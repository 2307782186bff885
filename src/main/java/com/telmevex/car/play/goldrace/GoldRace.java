package com.telmevex.car.play.goldrace;

import com.telmevex.car.play.RaceManager;

/**
 * The gold race: the player alone for a set time, picking up the gold on the road. bigGold (drawn
 * per race, 0..99) places the one big coin of every hundred; multiplier multiplies the gold won.
 */
public class GoldRace extends RaceManager {
	public static int bigGold;
	public static int multiplier = 1;

	public GoldRace(GoldRaceData data, GoldRaceRules rules) {
		super(data, rules);
	}

	public GoldRaceData getData() {
		return (GoldRaceData) getScene();
	}
}
