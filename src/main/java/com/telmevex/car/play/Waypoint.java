package com.telmevex.car.play;

import com.threed.jpct.SimpleVector;

/**
 * One point of a track's lap, in lap order.
 */
public class Waypoint {
	private SimpleVector position;

	public void setPosition(SimpleVector position) {
		this.position = position;
	}

	public SimpleVector getPosition() {
		return position;
	}

	public static int nextIndex(int index, int count) {
		return (index + 1) % count;
	}
}
