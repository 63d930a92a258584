/*
 * Shows a text passed as the "Content" extra, with a back button and banner ads. The screen closes
 * at once when the text is missing or empty. Companion.start is the launcher that sets that extra.
 */
package hua.recognition.circle.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.wauui.dshtn.wa.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;
import kotlin.TuplesKt;

import hua.recognition.circle.ad.AdActivity;

public final class BaikeActivity extends AdActivity {

    public static final Companion companion = new Companion(null);

    /**
     * Static helper that takes the activity explicitly. The check throws only for a null activity,
     * and the lambda in initView always passes the current instance.
     */
    private static final void onBackClick(BaikeActivity activity, View view) {
        Intrinsics.checkNotNullParameter(activity,"");
        activity.finish();
    }

    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Unlike AddActivity's start, a null content is accepted here; the new screen then closes
         * itself in initView. A null context returns without starting anything.
         */
        public final void start(final Context context, final String content) {
            if (context == null) {
                return;
            }
            org.jetbrains.anko.internals.AnkoInternals.internalStartActivity(context, BaikeActivity.class, new Pair[]{TuplesKt.to("Content", content)});
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_baike;
    }

    @Override
    protected void initView() {
        ((QMUITopBarLayout) findViewById(hua.recognition.circle.R.id.topbar)).addLeftBackImageButton().setOnClickListener(view -> onBackClick(this, view));
        String str = getIntent().getStringExtra("Content");
        // Covers both a missing extra and an empty string; for example, start(ctx, "") opens the
        // screen and closes it immediately.
        if (str == null || str.length() == 0)

        {
            // finish only schedules the close, so the return is what keeps the rest of the setup
            // from running.
            finish();
            return;
        }
        TextView contenttv = findViewById(hua.recognition.circle.R.id.content);
        contenttv.setText(str);

        // Same two-container banner call as the article screen, with both containers found by id.
        showBannerAd((FrameLayout) findViewById(hua.recognition.circle.R.id.bannerView), (ViewGroup) findViewById(R.id.bannerView2));
    }
}
