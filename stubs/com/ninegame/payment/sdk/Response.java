// Stand-in for the NineGame (UC) payment SDK: a success answer (101 = init done, 102 = paid).
package com.ninegame.payment.sdk;

public class Response {
    private final int type;

    Response(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setMessage(String message) {
    }
}
