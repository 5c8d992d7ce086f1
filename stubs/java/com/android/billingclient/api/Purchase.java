// Stand-in for com.android.billingclient.api.Purchase (Play Billing 4.0.0), not the real library.
package com.android.billingclient.api;

import java.util.List;

public class Purchase {
    private final String token;
    Purchase(String token) { this.token = token; }
    public String getPurchaseToken() { return token; }
    public int getPurchaseState() { return 1; }
    public boolean isAcknowledged() { return false; }

    public static class PurchasesResult {
        private final BillingResult result;
        private final List<Purchase> list;
        public PurchasesResult(BillingResult result, List<Purchase> list) { this.result = result; this.list = list; }
        public int getResponseCode() { return result.getResponseCode(); }
        public List<Purchase> getPurchasesList() { return list; }
    }
}
