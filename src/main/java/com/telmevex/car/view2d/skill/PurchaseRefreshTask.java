package com.telmevex.car.view2d.skill;

/**
 * Posted after a paid tool slot: redraws the gold and the tool buttons.
 */
class PurchaseRefreshTask implements Runnable {
	final PurchaseCallback callback;

	PurchaseRefreshTask(PurchaseCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		callback.tools.updateGoldText();
		callback.tools.refreshToolButtons();
	}
}
