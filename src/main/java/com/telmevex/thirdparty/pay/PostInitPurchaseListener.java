/*
 * Receives the payment result for a purchase that started right after SDK initialization. It turns
 * that result into a PayOutcome and passes it to the owning PaySdkImpl's finishPurchase.
 */
package com.telmevex.thirdparty.pay;

import com.ninegame.payment.sdk.Response;
import com.ninegame.payment.sdk.SDKCallbackListener;
import com.ninegame.payment.sdk.SDKError;

//支付
class PostInitPurchaseListener implements SDKCallbackListener {
    /**
     * Used only to reach the PaySdkImpl through parent.owner.
     */
    final InitCallback parent;
    private final String orderId;
    private final PayProduct productInfo;
    private final PayCallback payCallback;
    private final PayResult result;

    PostInitPurchaseListener(InitCallback parent, String orderId, PayProduct productInfo, PayCallback payCallback, PayResult result) {
        this.parent = parent;
        this.orderId = orderId;
        this.productInfo = productInfo;
        this.payCallback = payCallback;
        this.result = result;
    }

    @Override
    public void onErrorResponse(SDKError error) {
        PayOutcome outcome = new PayOutcome();
        outcome.result = PayResult.Result.FAILED;
        // For example, error code -257 gives the message NETWORK_ERROR via getErrorMessage.
        outcome.message = parent.owner.getErrorMessage(error.getCode());
        parent.owner.finishPurchase(orderId, productInfo, payCallback, outcome, result);
    }

    @Override
    public void onSuccessful(int type, Response response) {
        PayOutcome outcome = new PayOutcome();
        outcome.result = PayResult.Result.SUCCESS;
        // The message holds the callback's type as a decimal string, so 1 becomes "1"; the
        // Response is not read.
        outcome.message = type + "";

        parent.owner.finishPurchase(orderId, productInfo, payCallback, outcome, result);
    }
}
