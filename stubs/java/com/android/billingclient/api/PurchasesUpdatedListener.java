// Stand-in for com.android.billingclient.api.PurchasesUpdatedListener (Play Billing 4.0.0), not the real library.
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
