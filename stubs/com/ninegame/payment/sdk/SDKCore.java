// Stand-in for the NineGame (UC) payment SDK. No billing service exists here: initSDK checks its
// keys and answers, pay never charges and answers unpaid; only a test may set another answer.
package com.ninegame.payment.sdk;

import android.app.Activity;
import android.content.Intent;

public final class SDKCore {
    private static boolean initialized;
    private static boolean paid;

    /** For tests only: makes pay answer paid (true) or unpaid (false, the default). */
    public static void setPaid(boolean answer) {
        paid = answer;
    }

    public static void initSDK(Activity activity, Intent intent, SDKCallbackListener listener) {
        if (intent.getStringExtra("app_id") == null || intent.getStringExtra("private_key") == null
                || intent.getStringExtra("public_key") == null) {
            listener.onErrorResponse(new SDKError(4096, "params invalid"));
            return;
        }
        initialized = true;
        listener.onSuccessful(101, new Response(101));
    }

    public static void pay(Activity activity, Intent intent, SDKCallbackListener listener) {
        if (!initialized) {
            listener.onErrorResponse(new SDKError(-1, "sdk not initialized"));
        } else if (intent.getStringExtra("product_id") == null) {
            listener.onErrorResponse(new SDKError(4099, "product id invalid"));
        } else if (!paid) {
            listener.onErrorResponse(new SDKError(4104, "not paid"));
        } else {
            listener.onSuccessful(102, new Response(102));
        }
    }

    public static void exitSDK(Activity activity) {
        initialized = false;
    }
}
