/*
 * Binds LauncherActivity's views: the constructor finds the splash container and the record-number
 * text by ID and assigns them to the activity's fields. unbind clears both fields and drops its
 * own reference to the activity.
 */
package hua.recognition.circle.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wauui.dshtn.wa.R;

public class LauncherActivity_ViewBinding implements Unbinder {

    private LauncherActivity target;


    @UiThread
    public LauncherActivity_ViewBinding(LauncherActivity activity, View view) {

    
    this.target = activity;
        activity.mSplashContainer = Utils.findRequiredViewAsType(view, R.id.splash_container, "field 'mSplashContainer'",
                FrameLayout.class);
        activity.tvRecordNumber = Utils.findRequiredViewAsType(view, R.id.tvRecordNumber, "field 'tvRecordNumber'",
                TextView.class);
    }


    @Override

    public void unbind() {

    
    // The target is copied first so its fields can still be cleared after this.target is set to
    // null.
    LauncherActivity target = this.target;

    
    this.target = null;

    
    target.mSplashContainer = null;

    
    target.tvRecordNumber = null;

    }
}
