// Stand-in for com.unity3d.ads.UnityAds (Unity Ads SDK), not the real library: no ad is ever ready or shown.
package com.unity3d.ads;

import android.app.Activity;

public final class UnityAds {
    public enum FinishState { }

    public enum UnityAdsError { }

    public static void initialize(Activity activity, String gameId, boolean testMode) { }

    public static void addListener(IUnityAdsListener listener) { }

    public static boolean isReady() { return false; }

    public static void show(Activity activity, String placementId) { }
}
