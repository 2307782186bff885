package com.telmevex.car.play;

/**
 * Progress and timing data of a race that the rules and the HUD share. A timeLimit of 0 means the
 * race has no time limit; maxLap 0 means laps are counted as whole laps (timing races count two
 * legs a lap, split at the middle checkpoint).
 */
public class RaceProgress {
	public long elapsedTime;
	public long timeLeft;
	public int checkpointCount;
	public int maxLap;
	public long timeLimit;

	public RaceProgress(GameClock clock) {
	}
}
