/*
 * Shows a donation screen that offers two in-app purchases through a DonateBillingClient that
 * serves as both purchase listener and callback source. onCreate first checks the stored "donate"
 * preference, then builds a BillingClient, hands it to billingManager and starts the connection;
 * the client must be assigned before startConnection. When product details arrive,
 * onSkuDetailsLoaded reveals both options with their prices and keeps the list that the click
 * handlers index. onPurchaseStatus either records the donation in preferences or reports that
 * billing is unavailable.
 */
package com.torriren.profileinsta.view.activity.donateactivity

import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import androidx.databinding.DataBindingUtil
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.SkuDetails
import com.torriren.profileinsta.BaseActivity
import com.torriren.profileinsta.R
import com.torriren.profileinsta.binding.ActivityDonateBinding
import com.torriren.profileinsta.utils.AppPreferences
import com.torriren.profileinsta.utils.CustomSV.SnackbarHelper
import com.torriren.profileinsta.utils.DonateBillingClient

class Donate : BaseActivity(), DonateBillingClient.DonateClientListener {

    private var binding: ActivityDonateBinding? = null
    /**
     * Set only by onSkuDetailsLoaded; the two click handlers read entries 0 and 1 from it.
     */
    private var skuDetails: List<SkuDetails>? = null

    /**
     * Created on first access, which happens while building the billing client in onCreate; the
     * activity implements DonateClientListener, so the load and purchase callbacks below come back
     * here.
     */
    private val billingManager: DonateBillingClient by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { DonateBillingClient(this, this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView<ActivityDonateBinding>(this, R.layout.activity_donate)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setElevation(0f)
        supportActionBar?.setTitle("Donate")

        val prefs = AppPreferences.getInstance()

        val donate = prefs?.getPreference("donate", String::class.java)

        // Only the exact string "yes", written by onPurchaseStatus, counts as an earlier donation;
        // a null instance or missing key leaves the default label.
        if (donate == "yes") {
            binding?.donationLabel?.text = "You already donated, thank you so much!"
            SnackbarHelper.showSnackbar(binding?.rootLayout, "You already donated, thank you so much!")
        }

        val builder = BillingClient.newBuilder(billingManager.activity)
        // billingManager is set as the purchases listener, so purchase results reach
        // DonateBillingClient first and arrive here through onPurchaseStatus.
        val client = builder.enablePendingPurchases().setListener(billingManager).build()
        billingManager.billingClient = client

        billingManager.startConnection()

        binding?.donate1Layout?.setOnClickListener {
            billingManager.launchBillingFlow(skuDetails?.getOrNull(0)!!)
        }

        binding?.donate2Layout?.setOnClickListener {
            billingManager.launchBillingFlow(skuDetails?.getOrNull(1)!!)
        }

    }


    override fun onBackPressed() {
        finish()
        super.onBackPressed()
    }

    /**
     * Every menu item, not only the home arrow, closes the screen.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        onBackPressed()
        return super.onOptionsItemSelected(item)
    }


    override fun onSkuDetailsLoaded(skuDetailsList: List<SkuDetails>) {
        binding?.loadingBar?.visibility = View.GONE
        binding?.donate1Layout?.visibility = View.VISIBLE
        binding?.donate2Layout?.visibility = View.VISIBLE
        // getOrNull keeps a list shorter than two from throwing here; the missing price is then
        // rendered as "null" in the label.
        binding?.label1?.text = "Donate ${skuDetailsList.getOrNull(0)?.price}"
        binding?.label2?.text = "Donate ${skuDetailsList.getOrNull(1)?.price}"

        skuDetails = skuDetailsList

    }



    override fun onPurchaseStatus(success: Boolean) {
        Log.d("data buy", success.toString())

        // Storing "yes" makes later visits show the thank-you text at the check in onCreate.
        if (success) {
            binding?.donationLabel?.text = "Thank you so much! ^_^, I was remove ads for you!"
            val prefs = AppPreferences.getInstance()
            prefs?.putPreference("donate", "yes")
            SnackbarHelper.showSnackbar(binding?.rootLayout, "You have donated! Thank you")
        } else {

            binding?.loadingBar?.visibility = View.GONE
            binding?.donationLabel?.text = "Sorry about that, this billing not support for this device!"
        }

    }
}
