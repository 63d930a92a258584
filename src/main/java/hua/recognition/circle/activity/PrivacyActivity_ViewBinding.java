/*
 * Binds PrivacyActivity's views: the constructor finds the WebView and top bar by ID and assigns
 * them to the activity's fields. unbind clears both fields after releasing its own reference.
 */
package hua.recognition.circle.activity;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.wauui.dshtn.wa.R;

public class PrivacyActivity_ViewBinding implements Unbinder {

    private PrivacyActivity target;


    @UiThread
    public PrivacyActivity_ViewBinding(PrivacyActivity activity, View view) {

    
    this.target = activity;
        activity.webView = Utils.findRequiredViewAsType(view, R.id.webView, "field 'webView'", WebView.class);
        activity.topBar = Utils.findRequiredViewAsType(view, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
    }


    @Override

    public void unbind() {

    
    PrivacyActivity target = this.target;

    
    this.target = null;

    
    target.webView = null;

    
    target.topBar = null;

    }
}
