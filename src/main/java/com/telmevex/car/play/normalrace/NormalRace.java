package com.telmevex.car.play.normalrace;

import com.telmevex.car.play.RaceManager;

/**
 * A race of the player against NPCs over the track's waypoints (normal, eliminate and timing).
 */
public class NormalRace extends RaceManager {

	public NormalRace(NormalRaceData data, NormalRaceRules rules) {
		super(data, rules);
	}

	public NormalRaceData getData() {
		return (NormalRaceData) getScene();
	}
}
