package com.telmevex.woo3d.entity;

import com.threed.jpct.SimpleVector;

/**
 * Speeds are in units per second. speed approaches targetSpeed by acceleration per second;
 * while stopTime (ms) is above 0 the entity cannot move.
 */
public class MoveComponent extends Component {

	public float speed;
	public float targetSpeed;
	public float acceleration;
	public float maxSpeed;
	public float baseMaxSpeed;
	public float topSpeed;
	public float turnSpeed;
	public float turnScale = 1.0f;
	public float angularVelocity;
	/** 0 straight, 1 turns to positive heading, 2 to negative. */
	public int turnDirection;
	public boolean enabled = true;
	public long stopTime;
	public final SimpleVector velocity = new SimpleVector();

	@Override
	public ComponentType getType() {
		return ComponentType.MOVE;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public boolean canMove() {
		return enabled && stopTime <= 0;
	}

	public float getSpeed() {
		return speed;
	}

	public void update(long dt) {
		if (stopTime > 0) {
			stopTime -= dt;
			return;
		}
		float step = acceleration * dt * 0.001f;
		if (speed < targetSpeed) {
			speed = Math.min(targetSpeed, speed + step);
		} else {
			speed = Math.max(targetSpeed, speed - step);
		}
	}

	/**
	 * Moves the entity's model by v.
	 */
	public void applyVelocity(SimpleVector v) {
		((ModelComponent) getComponent(ComponentType.MODEL3D)).translate(v);
	}

	/**
	 * Records the last frame's displacement.
	 */
	public void setVelocity(SimpleVector v) {
		velocity.set(v);
	}

	public void reset() {
		speed = 0.0f;
		targetSpeed = maxSpeed;
		topSpeed = baseMaxSpeed;
		angularVelocity = 0.0f;
		turnDirection = 0;
		stopTime = 0;
		velocity.set(0.0f, 0.0f, 0.0f);
	}

	@Override
	public void onReset() {
		reset();
	}
}
