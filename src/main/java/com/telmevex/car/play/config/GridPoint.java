package com.telmevex.car.play.config;

/**
 * A race's place on the map screen: row is the page id, col the 1-based track on that page.
 */
public class GridPoint {
	public int row;
	public int col;

	@Override
	public String toString() {
		return row + "/" + col;
	}
}
