package com.telmevex.car.play.components;

/**
 * How CollisionComponent.updateShape sizes a car from its model's bounding box.
 */
public enum CollisionShape {
	ELLIPSOID, SPHERICAL
}
