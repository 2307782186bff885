package com.telmevex.car.exchange;

import android.app.AlertDialog;

import com.telmevex.car.main.MainActivity;
import com.telmevex.car.view2d.init2d.GameData2;

/**
 * The exchange page of the main menu: the gems, energy and tickets the player holds. Built once;
 * each show reads the current counts.
 */
public class ExchangeDialog extends AlertDialog {
	public ExchangeDialog(MainActivity activity) {
		super(activity);
		setTitle("Exchange");
		setMessage("");
		setButton(BUTTON_NEGATIVE, "close", (OnClickListener) null);
	}

	@Override
	protected void onStart() {
		super.onStart();
		setMessage("gems: " + GameData2.getInstance().gems + "\nenergy: " + GameData2.getInstance().energy
				+ "\ntickets: " + GameData2.getInstance().tickets);
	}
}
