// Stand-in for com.android.billingclient.api.BillingFlowParams (Play Billing 4.0.0), not the real library.
package com.android.billingclient.api;

public class BillingFlowParams {
    SkuDetails sku;
    public static Builder newBuilder() { return new Builder(); }

    public static class Builder {
        private final BillingFlowParams p = new BillingFlowParams();
        public Builder setSkuDetails(SkuDetails sku) { p.sku = sku; return this; }
        public BillingFlowParams build() { return p; }
    }
}
