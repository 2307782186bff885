package com.telmevex.car.play;

/**
 * Holds elapsed race time. A startTime of -1 means no start has been set.
 */
public class GameClock {
	private long elapsed;
	public RaceProgress tick;
	private long startTime = -1;

	public GameClock() {
		this.tick = new RaceProgress(this);
	}
	
	public void resetStart() {
		this.startTime = -1;
	}
	
	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}
	
	public long getStartTime() {
		return startTime;
	}
	
	public void setElapsed(long elapsed) {
		this.elapsed = elapsed;
	}

	public long getElapsed() {
		return elapsed;
	}
}
