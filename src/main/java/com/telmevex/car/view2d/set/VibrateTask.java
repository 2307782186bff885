package com.telmevex.car.view2d.set;

import android.content.Context;
import android.os.Vibrator;

/**
 * Shake demo when screen shake is switched on.
 */
class VibrateTask implements Runnable {
	final Set set;

	VibrateTask(Set set) {
		this.set = set;
	}

	@Override
	public void run() {
		((Vibrator) set.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(300);
	}
}
