package com.telmevex.thirdparty.pay;

/**
 * Options of one purchase.
 */
public class PayCallback {
    public boolean showProgress;
}
