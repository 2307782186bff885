package com.telmevex.car.play.buff;

import com.telmevex.woo3d.entity.Entity;

/**
 * Raises a car's top and target speed by an amount while it lasts.
 */
public class SpeedBuff extends Buff {
	private final float amount;

	public SpeedBuff(long duration, float amount) {
		super(BuffType.SPEED, duration);
		this.amount = amount;
	}

	@Override
	public void attach(Entity car) {
		super.attach(car);
		move.topSpeed += amount;
		move.targetSpeed += amount;
	}

	@Override
	public void detach(Entity car) {
		move.topSpeed -= amount;
		move.targetSpeed -= amount;
	}
}
