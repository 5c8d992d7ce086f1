// Stand-in for com.android.billingclient.api.BillingClient (Play Billing 4.0.0), not the real library:
// there is no store here. It connects, lists the requested SKUs with a price, and answers unpaid.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class BillingClient {
    private static boolean payNextFlow;
    private static final Set<String> owned = new HashSet<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener listener;

    private BillingClient(PurchasesUpdatedListener listener) { this.listener = listener; }

    /** Test hook: only a test calls this; the next launchBillingFlow then ends paid. */
    public static void payNextFlowForTest() { payNextFlow = true; }

    public static Builder newBuilder(Context context) { return new Builder(); }

    public void startConnection(BillingClientStateListener l) {
        handler.post(() -> l.onBillingSetupFinished(new BillingResult(0)));
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener l) {
        List<SkuDetails> list = new ArrayList<>();
        for (int i = 0; i < params.getSkusList().size(); i++)
            list.add(new SkuDetails(params.getSkusList().get(i), 990_000L + 2_000_000L * i));
        handler.post(() -> l.onSkuDetailsResponse(new BillingResult(0), list));
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        boolean paid = payNextFlow;
        payNextFlow = false;
        String token = "test-" + params.sku.getSku();
        if (paid) owned.add(token);
        List<Purchase> bought = paid ? Collections.singletonList(new Purchase(token)) : null;
        handler.post(() -> listener.onPurchasesUpdated(new BillingResult(paid ? 0 : 1), bought));
        return new BillingResult(0);
    }

    public Purchase.PurchasesResult queryPurchases(String skuType) {
        return new Purchase.PurchasesResult(new BillingResult(0), new ArrayList<>());
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener l) {
        handler.post(() -> l.onAcknowledgePurchaseResponse(new BillingResult(owned.contains(params.getPurchaseToken()) ? 0 : 8)));
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener l) {
        handler.post(() -> l.onConsumeResponse(new BillingResult(owned.remove(params.getPurchaseToken()) ? 0 : 8), params.getPurchaseToken()));
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;
        public Builder enablePendingPurchases() { return this; }
        public Builder setListener(PurchasesUpdatedListener l) { listener = l; return this; }
        public BillingClient build() { return new BillingClient(listener); }
    }
}
