package hua.recognition.circle.ad;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;

import hua.recognition.circle.base.BaseActivity;

/** A screen that can show a banner ad. */
public abstract class AdActivity extends BaseActivity {
    /**
     * Static and shared by every ad screen. lastLoadTime is set when a banner request starts, in
     * milliseconds since the epoch.
     */
    public static long lastShowTime;
    public static long lastLoadTime;
    public static boolean firstLaunch;

    /** Shows a banner in bannerView; with ads closed or not started, hides it and its container. */
    public void showBannerAd(ViewGroup bannerView, ViewGroup container) {
        // A null ad manager is taken to mean the SDK has not started. No request is made in that
        // case, and container may be null.
        if (AdConfig.adClosed || AdSdkManager.getAdManager() == null) {
            bannerView.setVisibility(View.GONE);
            if (container != null) container.setVisibility(View.GONE);
            return;
        }
        AdSdkManager.getAdManager().createAdNative(this)
                .loadBannerAd(new AdSlot.Builder().setCodeId(AdConfig.getBannerCodeId()).build(), bannerView);
        lastLoadTime = System.currentTimeMillis();
    }
}
