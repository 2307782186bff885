package com.telmevex.car.play.sequence;

import com.pokegame.furyracing.R;
import com.threed.jpct.SimpleVector;
import com.telmevex.car.play.CarEntity;
import com.telmevex.car.play.RaceCamera;
import com.telmevex.car.play.RaceStage;
import com.telmevex.car.util.Camera;
import com.telmevex.woo3d.audio.ResourceManager;
import com.telmevex.woo3d.context.EngineContext;
import com.telmevex.woo3d.entity.Entity;
import com.telmevex.woo3d.entity.ModelComponent;

/**
 * A sequence at the start of a race: the camera follows the player's car until it reaches the
 * marker (within REACH_RADIUS on the road plane); then the sequence finishes and runs no more
 * until the race restarts. The fields are set by the race's rules.
 */
public abstract class StartSequence extends CarEntity {
	private static final float REACH_RADIUS = 360.0f;

	public Entity player;
	public ModelComponent playerModel;
	public ModelComponent markerModel;
	public RaceCamera cameraControl;
	protected long elapsedTime;
	protected boolean done;
	private boolean finished;

	public StartSequence(EngineContext context) {
		super(context);
	}

	@Override
	protected boolean acceptsState(RaceStage stage) {
		return stage == RaceStage.START && !finished;
	}

	protected void finish() {
		finished = true;
	}

	protected boolean hasReached(ModelComponent target, SimpleVector position) {
		SimpleVector at = target.getPosition();
		float dx = at.x - position.x;
		float dz = at.z - position.z;
		return dx * dx + dz * dz < REACH_RADIUS * REACH_RADIUS;
	}

	/** The marker is passed: its sound. */
	protected void onTargetReached() {
		ResourceManager.getInstance().playSound(R.raw.go);
	}

	protected void scheduleStep(int step) {
		runStep(step);
	}

	/** Step 0 clears the countdown and the warning of the time display. */
	public void runStep(int step) {
		Camera.showCountdown(-1);
		Camera.setWarning(false, false);
	}

	/** Hook for what follows the marker; nothing by default. */
	protected void afterTargetReached() {
	}

	@Override
	public void onRestart() {
		elapsedTime = 0;
		done = false;
		finished = false;
	}
}
