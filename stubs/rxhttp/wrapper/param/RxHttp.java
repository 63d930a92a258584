// Stand-in for RxHttp (not served by any registry): builds a request on OkHttp, parses with Gson,
// and gives an RxJava 3 Observable. Relative URLs resolve against the default domain at each request.
package rxhttp.wrapper.param;

import com.google.gson.Gson;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class RxHttp {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static Supplier<String> defaultDomain = () -> "";
    protected final String url;
    protected final Map<String, Object> params = new LinkedHashMap<>();

    RxHttp(String url) {
        this.url = url.startsWith("http") ? url : defaultDomain.get() + url;
    }

    public static void setDefaultDomain(Supplier<String> domain) {
        defaultDomain = domain;
    }

    public static RxHttpFormParam postForm(String url) {
        return new RxHttpFormParam(url);
    }

    public static RxHttpNoBodyParam get(String url) {
        return new RxHttpNoBodyParam(url);
    }

    public RxHttp add(String key, Object value) {
        params.put(key, value);
        return this;
    }

    Request buildRequest() {
        HttpUrl.Builder b = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, Object> e : params.entrySet()) b.addQueryParameter(e.getKey(), String.valueOf(e.getValue()));
        return new Request.Builder().url(b.build()).build();
    }

    public Observable<String> asString() {
        return Observable.fromCallable(() -> {
            try (Response response = CLIENT.newCall(buildRequest()).execute()) {
                // Non-2xx answers fail with a plain IOException here; RxHttp itself fails them
                // with its HttpStatusCodeException.
                if (!response.isSuccessful()) throw new java.io.IOException("HTTP " + response.code());
                return response.body().string();
            }
        }).subscribeOn(Schedulers.io());
    }

    public <T> Observable<T> asClass(Class<T> type) {
        return asString().map(s -> new Gson().fromJson(s, type));
    }
}
