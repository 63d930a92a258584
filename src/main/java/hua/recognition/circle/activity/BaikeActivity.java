package hua.recognition.circle.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.wauui.dshtn.wa.R;

import f.d0.d.g_2;
import f.d0.d.l;
import f.m;
import f.r;

import hua.recognition.circle.ad.AdActivity;

public final class BaikeActivity extends AdActivity {

    public static final Companion companion = new Companion(null);

    private static final void onBackClick(BaikeActivity this$0, View view) {
        l.e(this$0,"");
        this$0.finish();
    }

    public static final class Companion {

        private Companion() {
        }

        public Companion(g_2 marker) {
            this();
        }

        public final void start(final Context context, final String content) {
            if (context == null) {
                return;
            }
            org.jetbrains.anko.b.a.c(context, BaikeActivity.class, new m[]{r.a("Content", content)});
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_baike;
    }

    @Override
    protected void initView() {
        ((QMUITopBarLayout) findViewById(hua.recognition.circle.R.id.topbar)).g().setOnClickListener(view -> onBackClick(this, view));
        String str = getIntent().getStringExtra("Content");
        if (str == null || str.length() == 0)

        {
            finish();
            return;
        }
        TextView contenttv = findViewById(hua.recognition.circle.R.id.content);
        contenttv.setText(str);

        showBannerAd((FrameLayout) findViewById(hua.recognition.circle.R.id.bannerView), (ViewGroup) findViewById(R.id.bannerView2));
    }
}
