package hua.recognition.circle.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.b.b;
import butterknife.b.c;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.wauui.dshtn.wa.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
    @UiThread
    public FeedbackActivity_ViewBinding(final FeedbackActivity activity, View source) {
        activity.etContent = c.c(source, R.id.etContent, "field \'etContent\'", EditText.class);
        activity.topBar = c.c(source, R.id.topbar, "field \'topBar\'", QMUITopBarLayout.class);
        activity.bannerView = c.c(source, R.id.bannerView, "field \'bannerView\'", FrameLayout.class);
        activity.etContent1 = c.c(source, R.id.etContent1, "field \'etContent1\'", EditText.class);
        activity.etContent2 = c.c(source, R.id.etContent2, "field \'etContent2\'", EditText.class);
        c.b(source, R.id.btnSubmit, "method \'onViewClick\'").setOnClickListener(new b() {
            @Override
            public void a(View clickedView) {
                activity.onViewClick(clickedView);
            }
        });
    }
}
