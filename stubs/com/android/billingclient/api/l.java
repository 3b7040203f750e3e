// Stand-in for the billing client's sku-detail query: d() a builder, a(skus), a(type), a() build.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

public class l {
    final List<String> skus;

    private l(List<String> skus) {
        this.skus = skus;
    }

    public static a_2 d() {
        return new a_2();
    }

    public static class a_2 {
        private List<String> skus = new ArrayList<>();

        public a_2 a(List<String> skus) {
            this.skus = new ArrayList<>(skus);
            return this;
        }

        // Only in-app products are sold here.
        public a_2 a(String type) {
            return this;
        }

        public l a() {
            return new l(skus);
        }
    }
}
