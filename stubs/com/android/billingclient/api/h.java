// Stand-in for the billing client's consume listener.
package com.android.billingclient.api;

public interface h {
    void a(f billingResult, String purchaseToken);
}
