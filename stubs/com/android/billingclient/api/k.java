// Stand-in for the billing client's sku detail: a() is the sku.
package com.android.billingclient.api;

public class k {
    private final String sku;

    k(String sku) {
        this.sku = sku;
    }

    public String a() {
        return sku;
    }
}
