package com.threed.jpct;

/**
 * Stand-in for the jPCT-AE renderer's camera: nothing is drawn, so it keeps nothing.
 */
public class Camera {

	public void setPosition(SimpleVector p) {
	}

	public void lookAt(SimpleVector target) {
	}
}
