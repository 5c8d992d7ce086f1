// Stand-in for com.unity3d.services.banners.UnityBanners (Unity Ads SDK), not the real library: no banner is ever loaded.
package com.unity3d.services.banners;

import android.app.Activity;
import com.unity3d.services.banners.view.BannerPosition;

public final class UnityBanners {
    public static void setBannerListener(IUnityBannerListener listener) { }

    public static void setBannerPosition(BannerPosition position) { }

    public static void loadBanner(Activity activity, String placementId) { }

    public static void destroy() { }
}
