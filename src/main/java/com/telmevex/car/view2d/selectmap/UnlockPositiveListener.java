package com.telmevex.car.view2d.selectmap;

import android.content.DialogInterface;

/** Opens the store to buy the missing cups. */
class UnlockPositiveListener implements DialogInterface.OnClickListener {
	final SelectMap map;

	UnlockPositiveListener(SelectMap map) {
		this.map = map;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		map.store(null);
	}
}
