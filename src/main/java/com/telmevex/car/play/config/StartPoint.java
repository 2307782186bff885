package com.telmevex.car.play.config;

import com.telmevex.car.play.RaceMode;

public class StartPoint {

	StartPoint(int r, int c) {
		this.point.row = r;
		this.point.col = c;
	}

	private GridPoint point = new GridPoint();
	/**
	 * Null until setSpawnSide is called; the constructor does not set it.
	 */
	private RaceMode spawnSide;

	public GridPoint getPoint() {
		return point;
	}

	public void setSpawnSide(RaceMode spawnSide) {
		this.spawnSide = spawnSide;
	}

	public RaceMode getSpawnSide() {
		return spawnSide;
	}
}
