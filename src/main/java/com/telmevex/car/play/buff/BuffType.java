package com.telmevex.car.play.buff;

/**
 * SPEED changes a car's speed, SHIELD keeps items off it, STOP (a missile or a mine) and BIGITEM
 * (the big item) hold it still.
 */
public enum BuffType {
	SPEED, SHIELD, STOP, BIGITEM
}
