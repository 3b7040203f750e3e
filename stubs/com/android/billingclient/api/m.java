// Stand-in for the billing client's sku-detail listener.
package com.android.billingclient.api;

import java.util.List;

public interface m {
    void a(f billingResult, List<k> skuDetails);
}
