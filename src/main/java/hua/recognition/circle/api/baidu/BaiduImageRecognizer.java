package hua.recognition.circle.api.baidu;

import androidx.lifecycle.LifecycleOwner;

import com.rxjava.rxlife.f_2;
import com.rxjava.rxlife.h_2;

import h.f.i.r;
import h.f.i.t;
import h.f.i.u;

import org.json.JSONObject;

public class BaiduImageRecognizer {
    public static void classifyImage(LifecycleOwner lifecycleOwner, String base64, ResultCallback onResult) {
        requestAccessToken(lifecycleOwner, "", "", new ResultCallback() {
            @Override
            public void onSuccess(String accessToken) {
                requestImageClassify(lifecycleOwner, new ResultCallback() {
                    @Override
                    public void onSuccess(String json) {
                        if (onResult != null) onResult.onSuccess(json);
                    }

                    @Override
                    public void onError(String msg) {
                        if (onResult != null) onResult.onError(msg);
                    }
                }, accessToken, base64);
            }

            @Override
            public void onError(String msg) {
                if (onResult != null) onResult.onError(msg);
            }
        });
    }


    private static void requestAccessToken(LifecycleOwner lifecycleOwner, String appKey, String secretKey, ResultCallback onResult) {
        u httpRequest = (u) r.l("https://aip.baidubce.com/oauth/2.0/token")
                .f("grant_type", "client_credentials")
                .f("client_id", appKey)
                .f("client_secret", secretKey);
        f_2 rxObservableLife = (f_2) httpRequest.e().g(h_2.c(lifecycleOwner));
        rxObservableLife.a(new e.a.a.g.a<String>() {
            @Override
            public void d(String value) {
                try {
                    JSONObject jo = new JSONObject(value);
                    String token = jo.getString("access_token");
                    if (onResult != null) onResult.onSuccess(token);
                } catch (Exception e) {
                    e.printStackTrace();
                    if (onResult != null) onResult.onError("accessToken is null");
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                if (onResult != null) onResult.onError("accessToken request error");
            }

            @Override
            public void onComplete() {
            }
        });
    }

    private static void requestImageClassify(LifecycleOwner lifecycleOwner,
                                             ResultCallback onResult, String accessToken, String base64) {
        try {
            t httpRequest = (t) r.p("https://aip.baidubce.com/rest/2.0/image-classify/v2/advanced_general")
                    .f("access_token", accessToken)
                    .f("image", base64)
                    .f("baike_num", 10);
            f_2 rxObservableLife = (f_2) httpRequest.e().g(h_2.c(lifecycleOwner));
            rxObservableLife.a(new e.a.a.g.a<String>() {
                @Override
                public void d(String value) {
                    if (onResult != null) onResult.onSuccess(value);
                }

                @Override
                public void onError(Throwable e) {
                    e.printStackTrace();
                    if (onResult != null) onResult.onError("");
                }

                @Override
                public void onComplete() {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            if (onResult != null) onResult.onError("");
        }
    }

}
