package com.telmevex.car.view2d.skill;

/**
 * Durations of the race-time effects that skills lengthen; the race reads them.
 */
public class SkillTimers {
	public static final Timer accelerate = new Timer();

	public static class Timer {
		private long duration;

		public void setDuration(long duration) {
			this.duration = duration;
		}

		public long getDuration() {
			return duration;
		}
	}
}
