package com.telmevex.car.view2d.store;

import android.widget.Toast;

import com.telmevex.car.view2d.init2d.GameInit;

/** Saves the bought new-player pack and shows it on the store screen. */
class NewPlayerPackRefresh implements Runnable {
	final NewPlayerPackPurchase purchase;

	NewPlayerPackRefresh(NewPlayerPackPurchase purchase) {
		this.purchase = purchase;
	}

	@Override
	public void run() {
		StoreBuyGold store = purchase.storeActivity;
		GameInit.save(store);
		store.refreshNewPlayerPack();
		store.refreshMoney();
		Toast.makeText(store, "Payment\u00a0Success", Toast.LENGTH_SHORT).show();
	}
}
