// Stand-in for the billing client's connection listener: a(result) set up, a() disconnected.
package com.android.billingclient.api;

public interface d {
    void a(f billingResult);

    void a();
}
