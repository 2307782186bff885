// Stand-in for the NineGame (UC) payment SDK: an error answer (code and text).
package com.ninegame.payment.sdk;

public class SDKError {
    private final int code;
    private final String message;

    SDKError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
