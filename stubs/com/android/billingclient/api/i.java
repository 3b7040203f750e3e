// Stand-in for the billing client's purchase: a() sku, b() token, c() acknowledged.
package com.android.billingclient.api;

public class i {
    private final String sku;
    private final String token;
    private final boolean acknowledged;

    i(String sku, String token, boolean acknowledged) {
        this.sku = sku;
        this.token = token;
        this.acknowledged = acknowledged;
    }

    public String a() {
        return sku;
    }

    public String b() {
        return token;
    }

    public boolean c() {
        return acknowledged;
    }
}
