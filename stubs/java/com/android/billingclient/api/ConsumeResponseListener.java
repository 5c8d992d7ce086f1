// Stand-in for com.android.billingclient.api.ConsumeResponseListener (Play Billing 4.0.0), not the real library.
package com.android.billingclient.api;

public interface ConsumeResponseListener {
    void onConsumeResponse(BillingResult billingResult, String purchaseToken);
}
