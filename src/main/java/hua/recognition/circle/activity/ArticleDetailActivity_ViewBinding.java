package hua.recognition.circle.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.b.c;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.wauui.dshtn.wa.R;

import hua.recognition.circle.view.ProgressWebView;

public class ArticleDetailActivity_ViewBinding implements Unbinder {
    @UiThread
    public ArticleDetailActivity_ViewBinding(ArticleDetailActivity target, View source) {
        target.img = c.c(source, R.id.img, "field \'img\'", ImageView.class);
        target.title = c.c(source, R.id.title, "field \'title\'", TextView.class);
        target.webView = c.c(source, R.id.webView, "field \'webView\'", ProgressWebView.class);
        target.bannerView = c.c(source, R.id.bannerView, "field \'bannerView\'", ViewGroup.class);
        target.topBar = c.c(source, R.id.topBar, "field \'topBar\'", com.qmuiteam.qmui.widget.QMUITopBarLayout.class);
    }
}
