package com.telmevex.car.play.goldrace;

import com.threed.jpct.SimpleVector;
import com.telmevex.car.play.CarEntity;
import com.telmevex.car.play.GameClock;
import com.telmevex.car.util.Camera;
import com.telmevex.woo3d.activity.MessageCenter;
import com.telmevex.woo3d.entity.Component.ComponentType;
import com.telmevex.woo3d.entity.ModelComponent;

/**
 * The gold race's rules: the car picks up each coin it drives over (10 gold, the big coin 500)
 * until RACE_TIME runs out (3502); when the race is over (3503) the gold goes to the finish view.
 */
public class GoldRaceLogic extends CarEntity {
	static final long RACE_TIME = 30000;
	private static final int COIN_GOLD = 10;
	private static final int BIG_COIN_GOLD = 500;
	private static final float PICK_RADIUS = 60.0f;

	private final GoldRace race;
	private final GameClock clock;
	private final ModelComponent player;
	private int nextCoin;
	private int gold;
	private boolean ended;
	private long sinceShown;

	public GoldRaceLogic(GoldRace race) {
		super(race.getContext());
		this.race = race;
		clock = race.getClock();
		player = (ModelComponent) race.getScene().mainEntity.getComponent(ComponentType.MODEL3D);
		onRestart();
	}

	@Override
	public void onUpdate(long elapsedMillis) {
		pickCoins();
		long left = Math.max(0, RACE_TIME - clock.getElapsed());
		sinceShown += elapsedMillis;
		if (sinceShown >= 100) {
			sinceShown = 0;
			Camera.showTimeLeft(left);
		}
		if (left == 0 && !ended) {
			ended = true;
			MessageCenter.get("").send(3502, null);
		}
	}

	/** Coins behind the car are gone; the ones it is over are picked up. */
	private void pickCoins() {
		SimpleVector car = player.getPosition();
		GoldRaceData data = race.getData();
		while (true) {
			SimpleVector coin = data.getCoin(nextCoin);
			boolean over = Math.abs(coin.x - car.x) < PICK_RADIUS && Math.abs(coin.z - car.z) < PICK_RADIUS;
			if (over) {
				gold += nextCoin % 100 == GoldRace.bigGold ? BIG_COIN_GOLD : COIN_GOLD;
			} else if (coin.z > car.z - PICK_RADIUS) {
				return;
			}
			nextCoin++;
		}
	}

	@Override
	protected void onFinish() {
		Camera.showGoldFinish(gold, 0);
	}

	@Override
	public void onRestart() {
		nextCoin = 0;
		gold = 0;
		ended = false;
		sinceShown = 0;
		Camera.showTimeLeft(RACE_TIME);
	}
}
