/*
 * Receives the payment result when the SDK was already initialized, logs the SDK error or success,
 * and reports it as a PayOutcome through PaySdkImpl.finishPurchase. It behaves like
 * PostInitPurchaseListener except that it logs and holds the PaySdkImpl directly.
 */
package com.telmevex.thirdparty.pay;

import android.util.Log;

import com.ninegame.payment.sdk.Response;
import com.ninegame.payment.sdk.SDKCallbackListener;
import com.ninegame.payment.sdk.SDKError;

class PurchaseListener implements SDKCallbackListener {
    final PaySdkImpl owner;
    private final String orderId;
    private final PayProduct productInfo;
    private final PayCallback payCallback;
    private final PayResult result;

   PurchaseListener(PaySdkImpl paySdkImpl, String orderId, PayProduct productInfo, PayCallback payCallback, PayResult result) {
        this.owner = paySdkImpl;
        this.orderId = orderId;
        this.productInfo = productInfo;
        this.payCallback = payCallback;
        this.result = result;
    }

    @Override
    public void onErrorResponse(SDKError error) {
        Log.i("wx", "NineGame支付错误 : " + error.getCode() + ", " + error.getMessage());

        PayOutcome outcome = new PayOutcome();
        outcome.result = PayResult.Result.FAILED;
        // Code 4104, for example, yields "ERROR_CODE_PAY_FAIL  " with its trailing spaces.
        outcome.message = owner.getErrorMessage(error.getCode());
        owner.finishPurchase(orderId, productInfo, payCallback, outcome, result);
    }

    @Override
    public void onSuccessful(int type, Response response) {
        // This line reads response.getType(), so this path expects a non-null Response, unlike
        // InitCallback, which checks for null.
        Log.i("wx", "NineGame支付成功 : " + response.getType());

        PayOutcome outcome = new PayOutcome();
        outcome.result = PayResult.Result.SUCCESS;
        outcome.message = type + "";
        owner.finishPurchase(orderId, productInfo, payCallback, outcome, result);
    }
}
