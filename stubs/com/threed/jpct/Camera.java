package com.threed.jpct;

/**
 * Stand-in for the jPCT-AE renderer's camera: a position and a viewing direction.
 */
public class Camera {

	private final SimpleVector position = new SimpleVector();
	private SimpleVector direction = new SimpleVector(0, 0, 1);

	public void setPosition(SimpleVector p) {
		position.set(p);
	}

	public void lookAt(SimpleVector target) {
		direction = target.f(position).b();
	}
}
