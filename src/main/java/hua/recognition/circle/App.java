/*
 * Keeps the running Application in a static field that onCreate sets, so getInstance and
 * getContext return null before then. onCreate also starts LitePal and gives RxHttp
 * ServerConfig.backend as its default domain.
 */
package hua.recognition.circle;

import android.app.Application;
import android.content.Context;

import org.litepal.LitePal;

import java.io.File;

import hua.recognition.circle.api.ServerConfig;
import rxhttp.wrapper.param.RxHttp;

public class App extends Application {
    private static App instance;

    public static App getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        LitePal.initialize(this);
        RxHttp.setDefaultDomain(ServerConfig::backend);
    }

    /** The folder that photos taken in the app are saved to. */
    public String getImgPath() {
        File dir = new File(getFilesDir(), "img");
        // mkdirs returns false when the folder already exists; that result is ignored, so the path
        // comes back either way.
        dir.mkdirs();
        return dir.getPath();
    }
}
