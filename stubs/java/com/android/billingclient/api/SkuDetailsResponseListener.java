// Stand-in for com.android.billingclient.api.SkuDetailsResponseListener (Play Billing 4.0.0), not the real library.
package com.android.billingclient.api;

import java.util.List;

public interface SkuDetailsResponseListener {
    void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList);
}
