package com.telmevex.car.play;

import com.threed.jpct.FrameBuffer;
import com.threed.jpct.SimpleVector;
import com.threed.jpct.World;
import com.telmevex.car.play.config.CameraConfig;
import com.telmevex.car.play.config.GameContext;
import com.telmevex.woo3d.entity.Component.ComponentType;
import com.telmevex.woo3d.entity.ModelComponent;

/**
 * The camera behind the player's car, as the "main" camera config says (headingOffset behind,
 * upOffset above, looking lookAhead in front). Before the start it comes down from high above;
 * after the finish it circles the car. Its place is given to the world's camera at each render.
 */
public class RaceCamera extends CarEntity implements RenderListener {
	private final RaceManager race;
	private final ModelComponent player;
	private final CameraConfig config;
	private final SimpleVector position = new SimpleVector();
	private final SimpleVector target = new SimpleVector();
	private final SimpleVector forward = new SimpleVector();
	private float height;
	private float orbit;

	public RaceCamera(RaceManager race) {
		super(race.getContext());
		this.race = race;
		player = (ModelComponent) race.getScene().mainEntity.getComponent(ComponentType.MODEL3D);
		config = GameContext.getCameraConfigs().getCameraConfig("main");
		race.addRenderer(this);
		onRestart();
	}

	@Override
	protected boolean acceptsState(RaceStage stage) {
		return stage != RaceStage.PAUSE;
	}

	@Override
	public void onUpdate(long elapsedMillis) {
		RaceStage stage = race.getStage();
		if (stage == RaceStage.STOP) {
			updateStart(elapsedMillis);
		} else if (stage != RaceStage.START) {
			updateEnd(elapsedMillis);
		}
		follow(player.getPosition(), elapsedMillis);
	}

	public void updateStart(long elapsedMillis) {
		height = Math.max(1.0f, height - elapsedMillis * 0.001f);
	}

	public void updateEnd(long elapsedMillis) {
		orbit += elapsedMillis * 0.0005f;
	}

	/**
	 * Moves toward the place behind the target (the car's heading turned by the orbit angle) and
	 * looks ahead of it.
	 */
	public void follow(SimpleVector at, long elapsedMillis) {
		player.getDirection(forward);
		float sin = (float) Math.sin(orbit);
		float cos = (float) Math.cos(orbit);
		float x = forward.x * cos + forward.z * sin;
		float z = forward.z * cos - forward.x * sin;
		float back = config.getHeadingOffset();
		float blend = Math.min(1.0f, elapsedMillis / 200.0f);
		position.x += (at.x - x * back - position.x) * blend;
		position.y += (at.y + config.getUpOffset() * height - position.y) * blend;
		position.z += (at.z - z * back - position.z) * blend;
		target.set(at.x + x * config.getLookAhead(), at.y, at.z + z * config.getLookAhead());
	}

	@Override
	public void onRender(World world, FrameBuffer frameBuffer, long elapsedMillis) {
		world.getCamera().setPosition(position);
		world.getCamera().lookAt(target);
	}

	@Override
	public void onRestart() {
		height = 3.0f;
		orbit = 0.0f;
		position.set(player.getPosition());
		follow(player.getPosition(), 200);
	}
}
