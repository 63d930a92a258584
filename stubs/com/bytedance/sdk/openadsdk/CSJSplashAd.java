// Plain stand-in for the ad SDK's splash ad (see TTAdSdk): a placeholder that closes by itself.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

public class CSJSplashAd {
    public static final long SHOW_MILLIS = 3000;

    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }

    private final Context context;
    private SplashAdListener listener;

    CSJSplashAd(Context context) {
        this.context = context;
    }

    public void setSplashAdListener(SplashAdListener listener) {
        this.listener = listener;
    }

    public void showSplashView(ViewGroup container) {
        View view = TTAdNative.placeholder(context, "开屏广告", Color.rgb(200, 110, 30));
        view.setOnClickListener(v -> {
            if (listener != null) listener.onSplashAdClick(this);
        });
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        view.post(() -> {
            if (listener != null) listener.onSplashAdShow(this);
        });
        view.postDelayed(() -> {
            if (listener != null) listener.onSplashAdClose(this, 2);
        }, SHOW_MILLIS);
    }
}
