package com.telmevex.thirdparty.pay;

import java.util.HashMap;

/**
 * A pay catalog: products by key, filled by populateGoods on the first lookup.
 */
public abstract class PayPurchaseListener {
    private final HashMap<Integer, PayProduct> products = new HashMap<Integer, PayProduct>();

    protected abstract void populateGoods();

    protected void addProduct(int key, PayProduct product) {
        products.put(key, product);
    }

    public PayProduct getProduct(int key) {
        if (products.isEmpty()) {
            populateGoods();
        }
        return products.get(key);
    }
}
