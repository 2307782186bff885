package com.telmevex.car.view2d.store;

import android.view.View;

import com.telmevex.woo3d.util.Globals;

/** Asks the race screen to open strengthening (3404, packType 1) or the car screen to buy a car (3405). */
class LostYesListener implements View.OnClickListener {
	final LostItemDialog dialog;

	LostYesListener(LostItemDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		Globals.handler.sendEmptyMessage(dialog.packType == 1 ? 3404 : 3405);
	}
}
