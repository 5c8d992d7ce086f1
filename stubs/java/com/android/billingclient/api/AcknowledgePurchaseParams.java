// Stand-in for com.android.billingclient.api.AcknowledgePurchaseParams (Play Billing 4.0.0), not the real library.
package com.android.billingclient.api;

public class AcknowledgePurchaseParams {
    private String token;
    public static Builder newBuilder() { return new Builder(); }
    public String getPurchaseToken() { return token; }

    public static class Builder {
        private final AcknowledgePurchaseParams p = new AcknowledgePurchaseParams();
        public Builder setPurchaseToken(String token) { p.token = token; return this; }
        public AcknowledgePurchaseParams build() { return p; }
    }
}
