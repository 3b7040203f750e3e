// Stand-in for the billing client's purchases-updated listener.
package com.android.billingclient.api;

import java.util.List;

public interface j {
    void onPurchasesUpdated(f billingResult, List<i> purchases);
}
