package com.telmevex.car.view2d.init2d;

import java.io.Serializable;

/**
 * Saved state of one track: on a normal map the best ranking (0 none, 1..3), on the gold map 0
 * (open) or 1 (waiting since startTime).
 */
public class MapInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	public int state;
	public long startTime;

	public long getStartTime() {
		return startTime;
	}
}
