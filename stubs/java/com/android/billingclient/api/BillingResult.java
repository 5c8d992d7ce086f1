// Stand-in for com.android.billingclient.api.BillingResult (Play Billing 4.0.0), not the real library.
package com.android.billingclient.api;

public final class BillingResult {
    private final int responseCode;
    BillingResult(int responseCode) { this.responseCode = responseCode; }
    public int getResponseCode() { return responseCode; }
}
