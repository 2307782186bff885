package com.telmevex.car.play;

import com.telmevex.car.play.config.GridPoint;

/**
 * Holds the race parameters in public fields that RoadScene and RaceManager read directly.
 */
public class RaceSetup {
	public GridPoint carSpec;
	public RaceMode mode;
	public String modelPath;
	public String texturePath;
	public String sharePath;
	public int laps;
	
	public RaceSetup(GridPoint carSpec, RaceMode raceMode, String modelPath, String texturePath, 
			String sharePath, int laps){
		this.carSpec = carSpec;
		this.modelPath = modelPath;
		this.texturePath = texturePath;
		this.sharePath = sharePath;
		this.laps = laps;
		this.mode = raceMode;
	}
}
