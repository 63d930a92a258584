package hua.recognition.circle.ad;

import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

import hua.recognition.circle.App;

/** Starts the ad SDK with the app id from AdConfig. */
public final class AdSdkManager {
    private AdSdkManager() {
    }

    public static void init(TTAdSdk.Callback callback) {
        // Reads the app id at the moment of the call, so AdConfig.setAdAppId has to come first.
        TTAdSdk.init(App.getContext(), AdConfig.getAdAppId(), callback);
    }

    /**
     * May be null; AdActivity treats null as an SDK that has not started.
     */
    public static TTAdManager getAdManager() {
        return TTAdSdk.getAdManager();
    }
}
