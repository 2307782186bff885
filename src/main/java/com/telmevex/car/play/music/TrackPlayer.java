package com.telmevex.car.play.music;

import com.telmevex.car.play.CarEntity;
import com.telmevex.car.play.RaceManager;
import com.telmevex.woo3d.audio.MusicPlayer;

/**
 * The race's music: the start countdown sets it playing, the finish stops it.
 */
public class TrackPlayer extends CarEntity {

	public TrackPlayer(RaceManager race) {
		super(race.getContext());
	}

	@Override
	protected void onFinishing() {
		MusicPlayer.getInstance().stop();
	}
}
