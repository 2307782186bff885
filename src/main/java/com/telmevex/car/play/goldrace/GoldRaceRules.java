package com.telmevex.car.play.goldrace;

import com.telmevex.car.play.CarEntity;
import com.telmevex.car.play.RaceBuilder;
import com.telmevex.car.play.RaceManager;

import java.util.ArrayList;

/**
 * Modules of the gold race: the gold rules and no NPCs.
 */
public class GoldRaceRules extends RaceBuilder {

	@Override
	protected CarEntity createModeLogic(RaceManager race) {
		return new GoldRaceLogic((GoldRace) race);
	}

	@Override
	protected CarEntity createRaceLogic(RaceManager race) {
		return null;
	}

	@Override
	protected ArrayList createNpcs(RaceManager race) {
		return moduleList();
	}
}
