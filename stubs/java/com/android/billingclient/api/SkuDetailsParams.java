// Stand-in for com.android.billingclient.api.SkuDetailsParams (Play Billing 4.0.0), not the real library.
package com.android.billingclient.api;

import java.util.List;

public class SkuDetailsParams {
    private List<String> skus;
    public static Builder newBuilder() { return new Builder(); }
    public List<String> getSkusList() { return skus; }

    public static class Builder {
        private final SkuDetailsParams p = new SkuDetailsParams();
        public Builder setSkusList(List<String> skus) { p.skus = skus; return this; }
        public Builder setType(String type) { return this; }
        public SkuDetailsParams build() { return p; }
    }
}
