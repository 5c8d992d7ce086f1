/*
 * Wraps the Play billing client for donation purchases and reports results to a
 * DonateClientListener. Once setup succeeds, the SKUs listed in R.array.donation_skus are queried
 * and handed back sorted by price, and launchBillingFlow starts a purchase for one of them.
 * Purchase updates are acknowledged when needed before success is reported, an already-owned
 * response is settled through hasPurchases, and failures become lines in the AppPreferences bug
 * list. A dropped connection is logged and a new connection is started at once.
 */
package com.torriren.profileinsta.utils

import android.app.Activity
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResponseListener
import com.torriren.profileinsta.R

class DonateBillingClient(val activity: Activity, private val listener: DonateClientListener) : BillingClientStateListener, PurchasesUpdatedListener {
    /**
     * Must be assigned by the caller before startConnection; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var billingClient: BillingClient
    /**
     * Fixed at false, so onBillingSetupFinished takes the SKU query branch and the purchases-only
     * branches never run.
     */
    private val checkPurchasesOnly = false

    /**
     * Handles the outcome of each consume started by consumePurchases; it only writes a bug-list
     * line and never notifies the listener.
     */
    private class ConsumeListener : ConsumeResponseListener {
        override fun onConsumeResponse(billingResult: BillingResult, purchaseToken: String) {
            if (billingResult.responseCode == 0) {
                AppPreferences.getInstance().addToBugList("Consumed the old purchase that hasn't already been acknowledged")
            }else{
                AppPreferences.getInstance().addToBugList("onBillingServiceDisconnected")
            }
        }
    }

    private class AcknowledgeListener(private val client: DonateBillingClient) : AcknowledgePurchaseResponseListener {
        override fun onAcknowledgePurchaseResponse(billingResult: BillingResult) {
            if (billingResult.responseCode != 0) {
                AppPreferences.getInstance().addToBugList("onBillingServiceDisconnected")
                return
            }
            client.listener.onPurchaseStatus(true)
        }
    }


    /**
     * A non-zero code is logged and a null or empty list is dropped, so onSkuDetailsLoaded is
     * called only with at least one item.
     */
    private class SkuDetailsListener(private val client: DonateBillingClient) : SkuDetailsResponseListener {
        override fun onSkuDetailsResponse(billingResult: BillingResult, skuDetailsList: List<SkuDetails>?) {
            if (billingResult.responseCode != 0) {
                AppPreferences.getInstance().addToBugList("onBillingServiceDisconnected")
                return
            }
            var details = skuDetailsList ?: listOf()
            if (details.isNotEmpty()) {
                if (details.size > 1) {
                    details = details.sortedWith(SkuPriceComparator())
                }

                client.listener.onSkuDetailsLoaded(details)
            }
        }

        /**
         * Orders by priceAmountMicros ascending, so the cheapest SKU comes first; the casts make
         * it usable only on SkuDetails elements.
         */
        private class SkuPriceComparator<T> : Comparator<T> {
            override fun compare(o1: T, o2: T) = compareValues((o1 as SkuDetails).priceAmountMicros,
                    (o2 as SkuDetails).priceAmountMicros)
        }
    }

    fun startConnection() {
        billingClient.startConnection(this)
    }

    /**
     * Code 0 means setup succeeded; any other code, or a null result, reaches the else branch,
     * which logs the code's name or the text "null".
     */
    override fun onBillingSetupFinished(billingResult: BillingResult?) {
        if (billingResult?.responseCode == 0) {
            if (checkPurchasesOnly) {
                listener.onPurchaseStatus(hasPurchases())
            }else {
                // The SKU ids come from a string array resource and are queried as one-time
                // "inapp" products.
                val params = SkuDetailsParams.newBuilder().setSkusList(
                        activity.resources.getStringArray(R.array.donation_skus).toList()
                ).setType("inapp")

                billingClient.querySkuDetailsAsync(params.build(), SkuDetailsListener(this))
            }
        } else {
            if (checkPurchasesOnly) {
                listener.onPurchaseStatus(false)
            }
            AppPreferences.getInstance().addToBugList("onBillingSetupFinished -> ${when(billingResult?.responseCode){
                null -> null
                0 -> "OK"
                -1 -> "SERVICE_DISCONNECTED"
                1 -> "USER_CANCELED"
                -2 -> "FEATURE_NOT_SUPPORTED"
                2 -> "SERVICE_UNAVAILABLE"
                3 -> "BILLING_UNAVAILABLE"
                4 -> "ITEM_UNAVAILABLE"
                5 -> "DEVELOPER_ERROR"
                6 -> "ERROR"
                7 -> "ITEM_ALREADY_OWNED"
                8 -> "ITEM_NOT_OWNED"
                else -> "Not Know??"
            }}")
        }
    }

    /**
     * Each disconnect writes a bug-list entry and starts a new connection attempt right away.
     */
    override fun onBillingServiceDisconnected() {
        AppPreferences.getInstance().addToBugList("onBillingServiceDisconnected")
        startConnection()
    }

    fun launchBillingFlow(skuDetails: SkuDetails) {
        val flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build()
        billingClient.launchBillingFlow(activity, flowParams)
    }

    private fun consumePurchases(purchases: List<Purchase>) {
        for (purchase in purchases) {
            val consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
            billingClient.consumeAsync(consumeParams, ConsumeListener())
        }
    }

    // Purchases that are neither acknowledged nor pending get consumed
    private fun hasPurchases(): Boolean {
        // Synchronous query of cached in-app purchases; the first acknowledged purchase returns
        // true at once, so only unacknowledged, non-pending purchases met before it are consumed.
        // A failed query or no acknowledged purchase gives false.
        val purchasesResult = billingClient.queryPurchases("inapp")
        if (purchasesResult.responseCode == 0) {
            purchasesResult.purchasesList?.forEach {
                if (it.isAcknowledged) {
                    return true
                } else if (it.purchaseState != 2) {
                    consumePurchases(listOf(it))
                }
            }
        }

        return false
    }

    /**
     * Code 0 walks the updated purchases, 7 (already owned) re-checks cached purchases, and every
     * other code, including 1 for a user cancel, only logs an entry; a null result is ignored.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult?, purchases: List<Purchase>?) {
        when (billingResult?.responseCode) {
            null -> {
            }
            0 -> purchases?.forEach {
                // Only purchases in state 1 reach the listener; any other state is skipped with no
                // callback.
                if (it.purchaseState == 1) {
                    // Purchases not yet acknowledged are acknowledged first, and true is reported
                    // only once the acknowledgement succeeds.
                    if (!it.isAcknowledged) {
                        val acknowledgeParams = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(it.purchaseToken).build()
                        billingClient.acknowledgePurchase(acknowledgeParams, AcknowledgeListener(this))
                    } else {
                        listener.onPurchaseStatus(true)
                    }
                }
            }
            7 -> listener.onPurchaseStatus(hasPurchases())
            1 -> {
                AppPreferences.getInstance().addToBugList("onBillingServiceDisconnected")
            }
            else -> {
                AppPreferences.getInstance().addToBugList("onBillingServiceDisconnected")
            }
        }
    }

    /**
     * onPurchaseStatus can fire once for each purchase in a single update.
     */
    interface DonateClientListener {
        fun onSkuDetailsLoaded(skuDetails: List<SkuDetails>)

        fun onPurchaseStatus(purchased: Boolean)
    }
}
