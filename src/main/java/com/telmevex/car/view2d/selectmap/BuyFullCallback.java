package com.telmevex.car.view2d.selectmap;

import com.telmevex.thirdparty.pay.PayResult;

/** A bought gold race ticket starts the race on the UI thread. */
class BuyFullCallback extends PayResult {
	final SelectMap map;

	BuyFullCallback(SelectMap map) {
		this.map = map;
	}

	@Override
	public void onResult() {
		map.getWindow().getDecorView().post(new StartGameTask(this));
	}
}
