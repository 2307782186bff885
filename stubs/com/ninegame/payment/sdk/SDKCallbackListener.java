// Stand-in for the NineGame (UC) payment SDK: the callback of initSDK and pay.
package com.ninegame.payment.sdk;

public interface SDKCallbackListener {
    void onErrorResponse(SDKError error);

    void onSuccessful(int code, Response response);
}
