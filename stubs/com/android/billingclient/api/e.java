// Stand-in for the billing client's flow parameters: j() a builder, a(sku detail), a() build.
package com.android.billingclient.api;

public class e {
    final k sku;

    private e(k sku) {
        this.sku = sku;
    }

    public static a_2 j() {
        return new a_2();
    }

    public static class a_2 {
        private k sku;

        public a_2 a(k sku) {
            this.sku = sku;
            return this;
        }

        public e a() {
            return new e(sku);
        }
    }
}
