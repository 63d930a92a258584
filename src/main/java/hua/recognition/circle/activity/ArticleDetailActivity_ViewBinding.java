/*
 * Looks up five views by id in the source view and assigns them to ArticleDetailActivity's fields;
 * unbind nulls them and drops the activity reference. Each lookup fails fast, naming the field, if
 * the view is missing or has another type.
 */
package hua.recognition.circle.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.wauui.dshtn.wa.R;

import hua.recognition.circle.view.ProgressWebView;

public class ArticleDetailActivity_ViewBinding implements Unbinder {
    private ArticleDetailActivity target;

    @UiThread
    public ArticleDetailActivity_ViewBinding(ArticleDetailActivity target, View source) {
        this.target = target;
        // The quoted text names the field in the exception thrown when the lookup fails.
        target.img = Utils.findRequiredViewAsType(source, R.id.img, "field \'img\'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field \'title\'", TextView.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field \'webView\'", ProgressWebView.class);
        target.bannerView = Utils.findRequiredViewAsType(source, R.id.bannerView, "field \'bannerView\'", ViewGroup.class);
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field \'topBar\'", com.qmuiteam.qmui.widget.QMUITopBarLayout.class);
    }

    @Override
    public void unbind() {
        ArticleDetailActivity target = this.target;
        // Clearing the binder's reference first means it no longer holds the activity once
        // unbinding starts.
        this.target = null;
        target.img = null;
        target.title = null;
        target.webView = null;
        target.bannerView = null;
        target.topBar = null;
    }
}
