// Stand-in for com.android.billingclient.api.SkuDetails (Play Billing 4.0.0), not the real library.
package com.android.billingclient.api;

public class SkuDetails {
    private final String sku;
    private final long micros;
    SkuDetails(String sku, long micros) { this.sku = sku; this.micros = micros; }
    public String getSku() { return sku; }
    public long getPriceAmountMicros() { return micros; }
    public String getPrice() { return String.format(java.util.Locale.US, "$%.2f", micros / 1e6); }
}
