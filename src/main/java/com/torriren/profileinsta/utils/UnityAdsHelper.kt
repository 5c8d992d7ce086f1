/*
 * Drives Unity Ads interstitials and a bottom banner for one Activity, bound to its lifecycle:
 * initAds runs on ON_CREATE, initializing the SDK, registering this as listener and creating the
 * Handler every later post goes through; destroy runs on ON_DESTROY, removing the banner and
 * clearing pending posts. A stored "donate" value of "yes" makes showInterstitial and showBanner
 * return at once. setAdsCallback must be called before the SDK reports readiness for onReady to
 * reach the caller.
 */
package com.torriren.profileinsta.utils

import android.app.Activity
import android.os.Handler
import android.util.Log
import android.view.View

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.torriren.profileinsta.R
import com.unity3d.ads.IUnityAdsListener
import com.unity3d.ads.UnityAds
import com.unity3d.services.banners.IUnityBannerListener
import com.unity3d.services.banners.UnityBanners
import com.unity3d.services.banners.view.BannerPosition

class UnityAdsHelper(private val activity: Activity) : LifecycleObserver, IUnityAdsListener,
    IUnityBannerListener {
    /**
     * Counts interstitial retries while ads are not ready; reset on init and on each successful
     * show.
     */
    private var retryCount :Int = 0
    private lateinit var handler: Handler
    /**
     * Lets onUnityAdsReady notify the callback only the first time, though initAds may still call
     * onReady separately when the SDK is already ready.
     */
    private var adsReadyPending = true
    private var adsCallback: AdsCallback? = null
    private var donateStatus = ""
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun initAds() {
        retryCount = 0
        val appPreferences = AppPreferences.getInstance()!!
        // getInstance must return non-null here, or the !! throws and initialization stops.
        donateStatus = appPreferences.getPreference("donate", String::class.java)
        UnityAds.initialize(activity, activity.resources.getString(R.string.unity), false)
        UnityAds.addListener(this)
        if (UnityAds.isReady()) {
            adsCallback?.onReady()
        }
        handler = Handler()
    }

    fun showInterstitial() {
        if(donateStatus == "yes"){
            return
        }
        if (UnityAds.isReady()) {
            retryCount = 0
            UnityAds.show(activity, activity.resources.getString(R.string.videoId))
        } else {
            // Retries every 200 ms up to five times, so a request made before readiness waits
            // about one second (5 × 200 ms) before being dropped; if initAds never ran, it is
            // dropped at once.
            if (retryCount < 5 && ::handler.isInitialized) {
                handler.postDelayed(object : Runnable {
                    override fun run() {
                        retryCount++
                        showInterstitial()
                    }
                }, 200)
            }
        }
    }

    fun setAdsCallback(callback: AdsCallback) {
        this.adsCallback = callback
    }

    fun showBanner() {
        if(donateStatus == "yes"){
            return
        }
        if(::handler.isInitialized){
            // Banner setup is delayed 200 ms, and any exception from it is caught and ignored, so
            // a failed load shows and logs nothing.
            handler.postDelayed(object : Runnable{
                override fun run() {
                    try {
                        UnityBanners.setBannerListener(this@UnityAdsHelper)
                        UnityBanners.setBannerPosition(BannerPosition.BOTTOM_CENTER)
                        UnityBanners.loadBanner(activity, activity.resources.getString(R.string.bannerId))
                    }catch (e:Exception){

                    }

                }

            },200)
        }
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun destroy() {
        UnityBanners.destroy()
        if (::handler.isInitialized) {
            handler.removeCallbacksAndMessages(null)
        }

    }

    override fun onUnityAdsReady(placementId: String?) {
        if (adsReadyPending) {
            adsReadyPending = false
            adsCallback?.onReady()
        }
    }

    override fun onUnityAdsStart(placementId: String?) {

    }

    override fun onUnityAdsFinish(placementId: String?, result: UnityAds.FinishState?) {

    }

    override fun onUnityAdsError(error: UnityAds.UnityAdsError?, message: String?) {

    }

    override fun onUnityBannerLoaded(placementId: String?, view: View?) {
        if (::handler.isInitialized) {
            handler.postDelayed(object : Runnable {
                override fun run() {
                    // Attaches the banner only when it has no parent, so a second loaded callback
                    // for the same view does not try to add it twice.
                    if (view?.parent == null) {
                        activity.addContentView(view, view?.layoutParams)
                    }

                }

            }, 200)
        }
    }

    override fun onUnityBannerShow(placementId: String?) {
        Log.d("stop", "")
    }

    override fun onUnityBannerClick(placementId: String?) {
        Log.d("stop", "")
    }

    override fun onUnityBannerHide(placementId: String?) {
        Log.d("stop", "")
    }

    override fun onUnityBannerError(message: String?) {
        Log.d("stop", "")
    }

    override fun onUnityBannerUnloaded(placementId: String?) {
        Log.d("stop", "")
    }


    interface AdsCallback {
        fun onReady()
    }
}
