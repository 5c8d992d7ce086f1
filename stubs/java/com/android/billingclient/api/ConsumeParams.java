// Stand-in for com.android.billingclient.api.ConsumeParams (Play Billing 4.0.0), not the real library.
package com.android.billingclient.api;

public class ConsumeParams {
    private String token;
    public static Builder newBuilder() { return new Builder(); }
    public String getPurchaseToken() { return token; }

    public static class Builder {
        private final ConsumeParams p = new ConsumeParams();
        public Builder setPurchaseToken(String token) { p.token = token; return this; }
        public ConsumeParams build() { return p; }
    }
}
