// Stand-in for com.unity3d.services.banners.view.BannerPosition (Unity Ads SDK), not the real library.
package com.unity3d.services.banners.view;

public enum BannerPosition { BOTTOM_CENTER }
