// Plain stand-in for the ad SDK (an ad service, not rebuilt): it starts when it has an app id and
// serves placeholder ads drawn here.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdSdk {
    public interface Callback {
        void success();

        void fail(int code, String msg);
    }

    private static TTAdManager manager;

    private TTAdSdk() {
    }

    public static void init(Context context, String appId, Callback callback) {
        if (appId == null || appId.isEmpty()) {
            callback.fail(4000, "app id is empty");
            return;
        }
        manager = new TTAdManager();
        callback.success();
    }

    public static TTAdManager getAdManager() {
        return manager;
    }
}
