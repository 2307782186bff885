package com.telmevex.car.view2d.store;

import android.view.View;

import com.telmevex.car.view2d.init2d.GameInit;
import com.telmevex.thirdparty.pay.PayManager;
import com.telmevex.thirdparty.pay.PayResult;

/** Pays the pack's product; once paid, grants the pack, runs the caller's result and saves. */
class PackYesListener extends PayResult implements View.OnClickListener {
	final PackDialog dialog;

	PackYesListener(PackDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		PayManager.getInstance().payWithDefaults(dialog.mode, this);
	}

	@Override
	public void onResult() {
		dialog.onConfirm.run();
		if (dialog.payResult != null) {
			dialog.payResult.onResult();
		}
		GameInit.save(dialog.getContext());
		if (dialog.dismissable) {
			dialog.dismiss();
		}
	}
}
