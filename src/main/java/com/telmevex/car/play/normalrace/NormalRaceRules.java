package com.telmevex.car.play.normalrace;

import com.telmevex.car.play.CarEntity;
import com.telmevex.car.play.RaceBuilder;
import com.telmevex.car.play.RaceManager;

import java.util.ArrayList;

/**
 * Modules of a race against NPCs: the race logic (the NPCs' driving and the end of the race) and
 * the time display. Subclasses change the mode by replacing either.
 */
public class NormalRaceRules extends RaceBuilder {

	@Override
	protected CarEntity createModeLogic(RaceManager race) {
		return createFallbackLogic(race);
	}

	@Override
	protected CarEntity createRaceLogic(RaceManager race) {
		return createAiLogic(race);
	}

	protected CarEntity createAiLogic(RaceManager race) {
		return new NormalRaceLogic((NormalRace) race);
	}

	protected CarEntity createFallbackLogic(RaceManager race) {
		return new NormalRaceHud((NormalRace) race);
	}

	@Override
	protected ArrayList createNpcs(RaceManager race) {
		return moduleList();
	}
}
