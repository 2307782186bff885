package com.telmevex.car.play.TimingRace;

/**
 * An obstacle of a timing race: its model type, position and rotation (radians).
 */
public class TimingObstacle {
	public String type;
	public float x;
	public float y;
	public float z;
	public float rotX;
	public float rotY;
	public float rotZ;
}
