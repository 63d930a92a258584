/*
 * Runs the launch screen: it decides whether ads are on and then hands off to MainActivity.
 * initData resets AdActivity's ad timing state and calls fetchAdConfig. That method posts the
 * app's channel to the backend and copies the returned ad IDs and switches into the static
 * AdConfig, retrying a failed request up to two more times. prepareAdInit then shows the record
 * number, turns ads off when no splash code ID exists, and runs initAdSdk after 500 ms. initAdSdk
 * either opens the main screen at once or initializes the ad SDK, and a loaded splash ad ends in
 * openMain when it closes or fails.
 */
package hua.recognition.circle.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.rxjava.rxlife.ObservableLife;
import com.rxjava.rxlife.RxLife;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.wauui.dshtn.wa.R;

import io.reactivex.rxjava3.observers.DefaultObserver;

import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.param.RxHttpFormParam;

import hua.recognition.circle.App;
import hua.recognition.circle.MainActivity;
import hua.recognition.circle.ad.AdActivity;
import hua.recognition.circle.ad.AdConfig;
import hua.recognition.circle.ad.AdSdkManager;
import hua.recognition.circle.ad.AdSizeUtils;
import hua.recognition.circle.base.BaseActivity;
import hua.recognition.circle.entity.AdConfigModel;

public class LauncherActivity extends BaseActivity {

    /**
     * Filled by LauncherActivity_ViewBinding; holds the splash ad view and is emptied in openMain.
     */
    @BindView(R.id.splash_container)
    FrameLayout mSplashContainer;
    @BindView(R.id.tvRecordNumber)
    TextView tvRecordNumber;

    /**
     * Counts requests sent by fetchAdConfig. The first failure moves it from 1 to 2 and retries,
     * and the second moves it from 2 to 3 and retries. The third failure sees 3 > 2 and continues
     * without a config, so at most three requests go out.
     */
    private int retryCount = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_launcher;
    }

    /**
     * Common end of every launch path: it starts the main screen, drops any splash ad views still
     * attached and finishes this activity.
     */
    private void openMain() {
        startActivity(new Intent(LauncherActivity.this, MainActivity.class));
        if (mSplashContainer != null) {
            mSplashContainer.removeAllViews();
        }
        finish();
    }

    /**
     * Initializes analytics with AdConfig.umengAppKey and the channel string, so it must run after
     * fetchAdConfig, which may replace that key. Page tracking is set to automatic collection.
     */
    private void initUmeng(){
        //初始化友盟
        UMConfigure.init(this, AdConfig.umengAppKey, this.getString(R.string.channel), UMConfigure.DEVICE_TYPE_PHONE, "");
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    /**
     * Entry point once the config is applied. With ads closed it opens the main screen directly.
     * Otherwise it initializes analytics and then the ad SDK, whose callbacks choose between the
     * splash ad and the main screen.
     */
    private void initAdSdk() {
        if (!AdConfig.adClosed) {
            initUmeng();

            Log.i("广告TAG", "开始初始化");
            AdSdkManager.init(new TTAdSdk.Callback() {
                @Override
                public void success() {
                    Log.i("广告TAG", "初始化成功");
                    if (AdConfig.splashAdEnabled) {
                        showSplashAd();
                    } else {
                        //不展示开屏广告直接赛道主页
                        LauncherActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                openMain();
                            }
                        });
                    }
                }

                @Override
                public void fail(int i, String s) {
                    Log.i("广告TAG", "初始化失败");
                    // An SDK init failure also marks ads closed globally, so other screens reading
                    // AdConfig skip ads for this run.
                    AdConfig.adClosed = true;
                    //请求失败进入主界面
                    LauncherActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            openMain();
                        }
                    });
                }
            });
        } else {
            openMain();
        }
    }

    /**
     * Requests a full-screen splash ad. Image ads get the screen size in pixels and express ads
     * get the same size in dp.
     */
    private void showSplashAd() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getRealMetrics(dm);

        int imageWidth = AdSizeUtils.getScreenWidth(this);
        int imageHeight = AdSizeUtils.getScreenHeight(this);
        float expressWidth = AdSizeUtils.getScreenWidthDp(this);
        // Converts the pixel height so both express dimensions use dp, matching expressWidth.
        float expressHeight = AdSizeUtils.pxToDp(this, imageHeight);

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AdConfig.getSplashCodeId())
                .setExpressViewAcceptedSize(expressWidth, expressHeight)
                .setImageAcceptedSize(imageWidth, imageHeight)
                .build();

        TTAdNative ttAdNative = AdSdkManager.getAdManager().createAdNative(this);

        ttAdNative.loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {

            // A load or render failure skips the ad and goes straight to the main screen.
            @Override
            public void onSplashLoadFail(CSJAdError error) {
                openMain();
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd ad, CSJAdError error) {
                openMain();
            }

            @Override
            public void onSplashRenderSuccess(CSJSplashAd ad) {
                if (ad == null) {
                    return;
                }
                // The container becomes visible only once an ad has rendered into it.
                mSplashContainer.setVisibility(View.VISIBLE);
                ad.showSplashView(mSplashContainer);

                ad.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
                    @Override
                    public void onSplashAdShow(CSJSplashAd csjSplashAd) {
                        Log.d("广告TAG", "onAdShow");
                    }

                    @Override
                    public void onSplashAdClick(CSJSplashAd csjSplashAd) {
                        Log.d("广告TAG", "onAdClicked");
                    }

                    // Closing the shown ad is the normal way out of the splash after an ad
                    // appeared.
                    @Override
                    public void onSplashAdClose(CSJSplashAd csjSplashAd, int i) {
                        openMain();
                    }
                });
            }

            // Loading alone does nothing; display waits for onSplashRenderSuccess.
            @Override
            public void onSplashLoadSuccess(CSJSplashAd csjSplashAd) {

            }

        }, 3500);
    }

    /**
     * Posts a packageName built from a fixed prefix plus the channel string. The request is tied
     * to this activity's lifecycle through RxLife.
     */
    private void fetchAdConfig() {
        RxHttp request = RxHttp.postForm("api/queryAdIdByPackage");
        request.add("packageName", "com.wauui.dshtn.wa." + App.getContext().getString(R.string.channel));
        ((ObservableLife) ((RxHttpFormParam) request).asClass(AdConfigModel.class).to(RxLife.to(this)))
                .subscribe(new DefaultObserver<AdConfigModel>() {
                    @Override
                    public void onNext(AdConfigModel adConfigModel) {
                        // Only code 200 with status 1 applies the IDs and switches. Any other
                        // response only sets adClosed from closeAd and leaves the rest of AdConfig
                        // as it was.
                        if (adConfigModel.getCode() == 200 && 1 == adConfigModel.getStatus()) {
                            //设置广告ID
                            AdConfig.setAdAppId(adConfigModel.getAdAppId());
                            AdConfig.setSplashCodeId(adConfigModel.getSplashCodeId());
                            AdConfig.setVideoCodeId(adConfigModel.getVideoCodeId());
                            AdConfig.setDialogCodeId(adConfigModel.getDialogCodeId());
                            AdConfig.setBannerCodeId(adConfigModel.getBannerCodeId());
                            AdConfig.setFeedCodeId(adConfigModel.getFeedCodeId());
                            AdConfig.setBannerCodeId600x150(adConfigModel.getBannerCodeId_600x150());
                            AdConfig.setSplashCodeIdOther(adConfigModel.getSplashCodeId_other());
                            String channel = App.getContext().getString(R.string.channel);
                            //当前渠道配置的值为"2.3"时关闭广告
                            switch (channel) {
                                case "huawei":
                                    String huawei = adConfigModel.getHuawei();
                                    AdConfig.adClosed = "2.3".equalsIgnoreCase(huawei);
                                    break;
                                case "xiaomi":
                                    String xiaomi = adConfigModel.getXiaomi();
                                    AdConfig.adClosed = "2.3".equalsIgnoreCase(xiaomi);
                                    break;
                                case "vivo":
                                    String vivo = adConfigModel.getVivo();
                                    AdConfig.adClosed = "2.3".equalsIgnoreCase(vivo);
                                    break;
                                case "oppo":
                                    String oppo = adConfigModel.getOppo();
                                    AdConfig.adClosed = "2.3".equalsIgnoreCase(oppo);
                                    break;
                                case "three":
                                    String three = adConfigModel.getThree();
                                    AdConfig.adClosed = "2.3".equalsIgnoreCase(three);
                                    break;
                                case "tecent":
                                    String tencent = adConfigModel.getTencent();
                                    AdConfig.adClosed = "2.3".equalsIgnoreCase(tencent);
                                    break;
                                case "honor":
                                    String honor = adConfigModel.getHonor();
                                    AdConfig.adClosed = "2.3".equalsIgnoreCase(honor);
                                    break;
                                case "baidu":
                                    String baidu = adConfigModel.getBaidu();
                                    AdConfig.adClosed = "2.3".equalsIgnoreCase(baidu);
                                    break;
                            }
                            // Runs after the switch, so closeAd == 1 overrides whatever the
                            // channel value decided.
                            if (1 == adConfigModel.getCloseAd()) {//关闭广告
                                AdConfig.adClosed = true;
                            }
                            AdConfig.adMode = adConfigModel.getVacation();
                            AdConfig.adMode = adConfigModel.getAdMode();
                            // These flags are inverted: a server value of 1 disables the ad type,
                            // and any other value enables it.
                            AdConfig.splashAdEnabled = 1 != adConfigModel.getIsShowSplashAd();
                            AdConfig.videoAdEnabled = 1 != adConfigModel.getIsShowVideoAd();
                            // The analytics key is replaced only when the server sends more than
                            // five characters; otherwise the existing key stays.
                            if (adConfigModel.getUmengId() != null && adConfigModel.getUmengId().length() > 5) {
                                AdConfig.umengAppKey = adConfigModel.getUmengId();
                            }
                            if (!TextUtils.isEmpty(adConfigModel.getRecordNumber())) {
                                AdConfig.recordNumber = adConfigModel.getRecordNumber();
                            }
                        } else {
                            AdConfig.adClosed = 1 == adConfigModel.getCloseAd();
                        }
                        // Called for every response, successful or not, so launch always moves on.
                        prepareAdInit();
                    }

                    @Override
                    public void onComplete() {
                    }

                    // onComplete is empty, so navigation depends only on onNext and onError.
                    @Override
                    public void onError(Throwable e) {
                        // After the third failure, setup continues with whatever AdConfig already
                        // holds.
                        if (retryCount > 2) {
                            prepareAdInit();
                        } else {
                            retryCount++;
                            fetchAdConfig();
                        }
                    }
                });
    }

    /**
     * 广告SDK初始化准备工作
     */
    private void prepareAdInit() {
        // Shows the record number from the server or AdConfig's existing value. An empty value
        // keeps the layout's text.
        if (!TextUtils.isEmpty(AdConfig.recordNumber)) {
            tvRecordNumber.setText(AdConfig.recordNumber);
        }
        // A missing splash code ID closes all ads, not only the splash ad.
        if (TextUtils.isEmpty(AdConfig.getSplashCodeId())) {
            AdConfig.adClosed = true;
        }
        new Handler().postDelayed(() -> initAdSdk(), 500);
    }

    @Override
    protected void initData() {
        // The flag means an existing task was brought to the front, so this extra launch instance
        // closes without repeating setup.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
        } else {
            // A fresh launch resets AdActivity's timing state and first-launch flag before the
            // config is fetched.
            AdActivity.lastShowTime = 0L;
            AdActivity.lastLoadTime = 0L;
            AdActivity.firstLaunch = true;
            fetchAdConfig();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // A zero transition removes the exit animation so the switch to the main screen is
        // immediate.
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // requestWindowFeature only works before content is added, so both window settings come
        // ahead of super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }
}
