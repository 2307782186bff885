package com.telmevex.car.play.buff;

import com.telmevex.woo3d.entity.Component.ComponentType;
import com.telmevex.woo3d.entity.Entity;
import com.telmevex.woo3d.entity.MoveComponent;

/**
 * A timed effect on one car, run by its BuffComponent. STOP and BIGITEM hold the car still while
 * they last; SHIELD only marks the car.
 */
public class Buff {
	private final BuffType type;
	public long remaining;
	protected MoveComponent move;

	public Buff(BuffType type, long duration) {
		this.type = type;
		this.remaining = duration;
	}

	public BuffType getType() {
		return type;
	}

	private boolean holds() {
		return type == BuffType.STOP || type == BuffType.BIGITEM;
	}

	public void update(long elapsedMillis) {
		if (holds()) {
			move.speed = 0.0f;
			move.stopTime = remaining;
		}
	}

	public void attach(Entity car) {
		move = (MoveComponent) car.getComponent(ComponentType.MOVE);
		update(0);
	}

	public void detach(Entity car) {
		if (holds()) {
			move.stopTime = 0;
		}
	}

	/** The same type again: the longer time counts. */
	public void merge(Buff other) {
		remaining = Math.max(remaining, other.remaining);
	}
}
