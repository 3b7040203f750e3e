// Stand-in for the billing client's result: a() is the response code (0 OK, 1 user cancel).
package com.android.billingclient.api;

public class f {
    private final int responseCode;

    f(int responseCode) {
        this.responseCode = responseCode;
    }

    public int a() {
        return responseCode;
    }
}
