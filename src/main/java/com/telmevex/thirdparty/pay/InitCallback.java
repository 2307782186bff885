/*
 * Receives the result of the NineGame SDK initialization started by PaySdkImpl.initSdk and carries
 * the pending purchase across it. On failure it closes the progress dialog and reports a FAILED
 * outcome through PaySdkImpl.finishPurchase. On success it sets the shared MainActivity.navigating
 * flag, so later purchases skip initialization, and starts the payment with a
 * PostInitPurchaseListener that reports the final outcome.
 */
package com.telmevex.thirdparty.pay;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.ninegame.payment.sdk.Response;
import com.ninegame.payment.sdk.SDKCallbackListener;
import com.ninegame.payment.sdk.SDKCore;
import com.ninegame.payment.sdk.SDKError;
import com.pokegame.furyracing.R;
import com.telmevex.car.main.MainActivity;

class InitCallback implements SDKCallbackListener {
    /**
     * Package-visible so PostInitPurchaseListener can reach getErrorMessage and finishPurchase
     * through it.
     */
    final PaySdkImpl owner;
    private final Dialog progressDialog;
    private final Activity activity;
    private final PayProduct productInfo;
    private final String orderId;
    private final PayCallback payCallback;
    private final PayResult result;

    InitCallback(PaySdkImpl paySdkImpl, Dialog progressDialog, Activity activity, PayProduct productInfo, String orderId, PayCallback payCallback, PayResult result) {
        this.owner = paySdkImpl;
        this.progressDialog = progressDialog;
        this.activity = activity;
        this.productInfo = productInfo;
        this.orderId = orderId;
        this.payCallback = payCallback;
        this.result = result;
    }

    @Override
    public void onErrorResponse(SDKError error) {
        //push fail outcome
        progressDialog.dismiss();
        PayOutcome outcome = new PayOutcome();
        outcome.result = PayResult.Result.FAILED;
        outcome.message = "SDK Init Failed";
        owner.finishPurchase(orderId, productInfo, payCallback, outcome, result);
    }

    @Override
    public void onSuccessful(int type, Response response) {
        // Set before the payment call so that the next startPurchase goes straight to SDKCore.pay
        // instead of initializing again; when response is null, no payment starts from here.
        MainActivity.navigating = true;
        progressDialog.dismiss();

        if (response != null) {
            Intent intent = new Intent();
            intent.putExtra("app_name", activity.getString(R.string.app_name));
            intent.putExtra("product_id", productInfo.payCode);
            try {
                SDKCore.pay(activity, intent, new PostInitPurchaseListener(this,orderId,productInfo,payCallback,result));
            } catch (Exception e) {
            }
        }
    }
}
