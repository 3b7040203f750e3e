// Stand-in for the billing client's purchase.
package com.android.billingclient.api;

public class Purchase {
    private final String sku;
    private final String token;
    private final boolean acknowledged;

    Purchase(String sku, String token, boolean acknowledged) {
        this.sku = sku;
        this.token = token;
        this.acknowledged = acknowledged;
    }

    public String getSku() {
        return sku;
    }

    public String getPurchaseToken() {
        return token;
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }
}
