/*
 * Shows either the privacy policy or the user agreement in a WebView, chosen by the "type" extra
 * given to start. initData sets up the WebView and title and calls one of two loaders. Each loader
 * posts a document key and the channel ID to api/getPolicyInfo. On code 200 it loads the backend
 * page; on any other code or an error it loads a bundled HTML asset. When any page finishes, the
 * client calls the page's setCompany and textModify functions with the company and app names.
 */
package hua.recognition.circle.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.rxjava.rxlife.ObservableLife;
import com.rxjava.rxlife.RxLife;
import com.wauui.dshtn.wa.R;

import io.reactivex.rxjava3.observers.DefaultObserver;

import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.param.RxHttpFormParam;

import hua.recognition.circle.api.ServerConfig;
import hua.recognition.circle.base.BaseActivity;
import hua.recognition.circle.entity.ChannelIdConfig;
import hua.recognition.circle.entity.PolicyInfoModel;

public class PrivacyActivity extends BaseActivity {
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;

    /**
     * A type of 0 opens the privacy policy; any other value opens the user agreement.
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent(context, PrivacyActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.privacy_ui;
    }

    /**
     * The loading indicator is hidden in onError or onComplete, whichever ends the request.
     */
    private void loadPrivacyPolicy() {
        showLoading("加载中...");
        RxHttp request = RxHttp.postForm("api/getPolicyInfo");
        // This value picks the document; the user agreement uses the same key plus ".UserRule".
        request.add("umengid", "com.wauui.dshtn.wa");
        request.add("channelId", ChannelIdConfig.getValue());
        ((ObservableLife) ((RxHttpFormParam) request).asClass(PolicyInfoModel.class).to(RxLife.to(this)))
                .subscribe(new DefaultObserver<PolicyInfoModel>() {
                    @Override
                    public void onNext(PolicyInfoModel value) {
                        System.out.println("onNext: " + value);
                        if (value.getCode() == 200) {
                            // The URL is the backend base plus "m/" plus the server's path. For
                            // example, a page URL of "a.html" gives backend() + "m/a.html".
                            webView.loadUrl(ServerConfig.backend() + "m/" + value.getObj().getPageUrl());
                        } else {
                            // Non-200 codes fall back to the bundled copy.
                            webView.loadUrl("file:///android_asset/privacy_policy.html");
                        }


                    }

                    @Override
                    public void onError(Throwable e) {
                        System.out.println("onError: " + e.getMessage());
                        webView.loadUrl("file:///android_asset/privacy_policy.html");
                        hideLoading();
                    }

                    @Override
                    public void onComplete() {
                        System.out.println("onComplete");
                        hideLoading();
                    }
                });
    }

    /**
     * Same flow as loadPrivacyPolicy, differing only in the document key and the fallback asset.
     */
    private void loadUserAgreement() {

        showLoading("加载中...");
        RxHttp request = RxHttp.postForm("api/getPolicyInfo");
        request.add("umengid", "com.wauui.dshtn.wa.UserRule");
        request.add("channelId", ChannelIdConfig.getValue());
        ((ObservableLife) ((RxHttpFormParam) request).asClass(PolicyInfoModel.class).to(RxLife.to(this)))
                .subscribe(new DefaultObserver<PolicyInfoModel>() {
                    @Override
                    public void onNext(PolicyInfoModel value) {
                        System.out.println("onNext: " + value);
                        if (value.getCode() == 200) {
                            webView.loadUrl(ServerConfig.backend() + "m/" + value.getObj().getPageUrl());
                        } else {
                            webView.loadUrl("file:///android_asset/user_agreement.html");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        System.out.println("onError: " + e.getMessage());
                        webView.loadUrl("file:///android_asset/user_agreement.html");
                        hideLoading();

                    }

                    @Override
                    public void onComplete() {
                        System.out.println("onComplete");
                        hideLoading();
                    }
                });
    }

    private void onBackClick(View v) {
        finish();
    }

    @Override
    protected void initData() {
        int type = getIntent().getIntExtra("type", 0);
        // JavaScript must be on because onPageFinished calls functions defined in the page.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Runs for both remote and asset pages, and the returned values are ignored.
                webView.evaluateJavascript("setCompany('" + getString(R.string.companyname) + "')", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s) {
                    }
                });
                webView.evaluateJavascript("textModify('" + getString(R.string.app_name) + "')", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s) {

                    }
                });
            }
        });
        if (type == 0) {
            topBar.setTitle("隐私政策");
            loadPrivacyPolicy();
        } else {
            topBar.setTitle("用户协议");
            loadUserAgreement();
        }
        // The back button only finishes this screen.
        topBar.addLeftBackImageButton().setOnClickListener(this::onBackClick);
    }
}
