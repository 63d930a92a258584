package hua.recognition.circle.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.b.c;

import com.wauui.dshtn.wa.R;

public class LauncherActivity_ViewBinding implements Unbinder {

    @UiThread
    public LauncherActivity_ViewBinding(LauncherActivity activity, View view) {
        activity.mSplashContainer = c.c(view, R.id.splash_container, "field 'mSplashContainer'",
                FrameLayout.class);
        activity.tvRecordNumber = c.c(view, R.id.tvRecordNumber, "field 'tvRecordNumber'",
                TextView.class);
    }
}
