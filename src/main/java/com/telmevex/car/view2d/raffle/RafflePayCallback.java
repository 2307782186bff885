package com.telmevex.car.view2d.raffle;

import com.telmevex.thirdparty.pay.PayResult;

/** A paid draw is made on the UI thread. */
class RafflePayCallback extends PayResult {
	final RaffleActivity activity;

	RafflePayCallback(RaffleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult() {
		activity.handler.sendEmptyMessage(0);
	}
}
