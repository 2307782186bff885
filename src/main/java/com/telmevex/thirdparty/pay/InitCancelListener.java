/*
 * Handles the Cancel button of the initialization dialog by closing it and reporting a FAILED
 * outcome with no order id, product or message.
 */
package com.telmevex.thirdparty.pay;

import android.content.DialogInterface;

class InitCancelListener implements DialogInterface.OnClickListener {
    final PaySdkImpl owner;
    private final PayCallback payCallback;
    private final PayResult result;

    InitCancelListener(PaySdkImpl paySdkImpl, PayCallback payCallback, PayResult result) {
        this.owner = paySdkImpl;
        this.payCallback = payCallback;
        this.result = result;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        //push fail outcome
        dialog.dismiss();
        PayOutcome outcome = new PayOutcome();
        outcome.result = PayResult.Result.FAILED;
        // Order id and product are null because this listener is built without them.
        owner.finishPurchase(null, null, payCallback, outcome, result);
    }
}
