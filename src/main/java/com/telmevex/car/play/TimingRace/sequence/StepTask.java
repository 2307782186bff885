package com.telmevex.car.play.TimingRace.sequence;

import com.telmevex.car.play.sequence.EndSequence;

/**
 * Runs one step of an end sequence on the thread of the handler it is posted to.
 */
class StepTask implements Runnable {
	private final EndSequence owner;
	private final int step;

	StepTask(EndSequence owner, int step) {
		this.owner = owner;
		this.step = step;
	}

	@Override
	public void run() {
		owner.runStep(step);
	}
}
