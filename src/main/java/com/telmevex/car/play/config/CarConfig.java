package com.telmevex.car.play.config;

import com.threed.jpct.SimpleVector;

/**
 * One car: model and texture, base and strengthened stats (speed in units per second, acc in
 * units per second squared, rotation in radians per second), its start position and how often,
 * in percent, an NPC driving it releases an item.
 */
public class CarConfig {
	public final String model;
	public final String texture;
	public SimpleVector startPosition;
	public int level;
	private final float speed;
	private final float acc;
	private final float rotation;
	private final float enSpeed;
	private final float enAcc;
	private final float enRotation;
	public final float releaseItemTriggerRate;

	public CarConfig(String model, String texture, float speed, float acc, float rotation,
			SimpleVector startPosition, boolean unused, float enAcc, float enRotation, float enSpeed,
			float releaseItemTriggerRate) {
		this.model = model;
		this.texture = texture;
		this.speed = speed;
		this.acc = acc;
		this.rotation = rotation;
		this.startPosition = startPosition;
		this.enAcc = enAcc;
		this.enRotation = enRotation;
		this.enSpeed = enSpeed;
		this.releaseItemTriggerRate = releaseItemTriggerRate;
	}

	/** A strengthened car (level above 0) runs on its en* stats. */
	public float getSpeed() {
		return level > 0 ? enSpeed : speed;
	}

	public float getAcc() {
		return level > 0 ? enAcc : acc;
	}

	public float getRotation() {
		return level > 0 ? enRotation : rotation;
	}
}
