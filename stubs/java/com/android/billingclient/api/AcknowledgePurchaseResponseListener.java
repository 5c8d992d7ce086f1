// Stand-in for com.android.billingclient.api.AcknowledgePurchaseResponseListener (Play Billing 4.0.0), not the real library.
package com.android.billingclient.api;

public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
