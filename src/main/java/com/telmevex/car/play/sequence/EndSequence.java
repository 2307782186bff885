package com.telmevex.car.play.sequence;

import com.telmevex.car.play.RaceStage;
import com.telmevex.car.play.components.WaypointComponent;
import com.telmevex.woo3d.activity.MessageCenter;
import com.telmevex.woo3d.context.EngineContext;

/**
 * A sequence at the end of a race: it runs once the player has driven its laps, until the car
 * reaches the marker. Its last step (finalStep) ends the race (3502).
 */
public abstract class EndSequence extends StartSequence {
	protected final int finalStep = 1;
	public WaypointComponent playerWaypoints;
	public int laps;

	public EndSequence(EngineContext context) {
		super(context);
	}

	@Override
	protected boolean acceptsState(RaceStage stage) {
		return super.acceptsState(stage) && playerWaypoints.getLaps() >= laps;
	}

	@Override
	public void runStep(int step) {
		if (step == finalStep) {
			MessageCenter.get("").send(3502, null);
		} else {
			super.runStep(step);
		}
	}
}
