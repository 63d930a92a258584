/*
 * Classifies an image through two chained RxHttp calls. The first fetches an OAuth access token
 * with the client-credentials grant; the second posts the base64 image with that token to the
 * advanced_general classify endpoint and hands the raw reply body to the caller. Both requests are
 * tied to the lifecycle owner through RxLife, which ends their subscriptions along with that
 * lifecycle. Failures at either step reach the caller's onError, and a null callback is skipped at
 * every step.
 */
package hua.recognition.circle.api.baidu;

import androidx.lifecycle.LifecycleOwner;

import hua.recognition.circle.api.ServerConfig;

import com.rxjava.rxlife.ObservableLife;
import com.rxjava.rxlife.RxLife;

import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.param.RxHttpFormParam;
import rxhttp.wrapper.param.RxHttpNoBodyParam;

import org.json.JSONObject;

public class BaiduImageRecognizer {
    /**
     * The token step's callbacks feed the classify step. The caller sees the classify body on
     * success, or the message from whichever step failed.
     */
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


    /**
     * Reads access_token from the JSON reply. A reply that is not JSON or lacks that key reports
     * "accessToken is null", and a transport failure reports "accessToken request error".
     */
    private static void requestAccessToken(LifecycleOwner lifecycleOwner, String appKey, String secretKey, ResultCallback onResult) {
        RxHttpNoBodyParam httpRequest = (RxHttpNoBodyParam) RxHttp.get(ServerConfig.recognition() + "oauth/2.0/token")
                .add("grant_type", "client_credentials")
                .add("client_id", appKey)
                .add("client_secret", secretKey);
        // asString yields the response body as text, and RxLife wraps the stream so the
        // subscription follows the owner's lifecycle.
        ObservableLife rxObservableLife = (ObservableLife) httpRequest.asString().to(RxLife.to(lifecycleOwner));
        rxObservableLife.subscribe(new io.reactivex.rxjava3.observers.DefaultObserver<String>() {
            @Override
            public void onNext(String value) {
                try {
                    JSONObject jo = new JSONObject(value);
                    String token = jo.getString("access_token");
                    // The call sits inside the try, so an exception thrown by the callback's own
                    // onSuccess is also caught and reported through onError.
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
            // A form POST carrying the token, the image and baike_num set to 10.
            RxHttpFormParam httpRequest = (RxHttpFormParam) RxHttp.postForm(ServerConfig.recognition() + "rest/2.0/image-classify/v2/advanced_general")
                    .add("access_token", accessToken)
                    .add("image", base64)
                    .add("baike_num", 10);
            ObservableLife rxObservableLife = (ObservableLife) httpRequest.asString().to(RxLife.to(lifecycleOwner));
            rxObservableLife.subscribe(new io.reactivex.rxjava3.observers.DefaultObserver<String>() {
                @Override
                public void onNext(String value) {
                    // The body is passed on unparsed, so any error object the service returns also
                    // arrives through onSuccess.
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
            // Catches failures while building the request; failures after subscribing arrive
            // through the observer's onError above.
            e.printStackTrace();
            if (onResult != null) onResult.onError("");
        }
    }

}
