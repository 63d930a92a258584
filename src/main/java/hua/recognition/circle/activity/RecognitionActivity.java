/*
 * Shows a picture and the recognition results for it. initData reads the Title and PicturePath
 * extras and finishes if either is missing or empty. Otherwise it shows the picture, sets up the
 * result list, bumps a usage counter, shows a loading indicator and runs a RecognitionLoader on a
 * new thread. The loader calls back through the static showResult, dismissLoading and showError
 * helpers, and showResult parses JSON into the list. Tapping an item with a description opens
 * BaikeActivity, and Starter launches this screen with the two extras.
 */
package hua.recognition.circle.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.wauui.dshtn.wa.R;

import kotlin.Pair;
import kotlin.TuplesKt;

import hua.recognition.circle.ad.AdActivity;
import hua.recognition.circle.adapter.RecognitionResultAdapter;
import hua.recognition.circle.api.SpHelper;
import hua.recognition.circle.entity.BaikeInfo;
import hua.recognition.circle.entity.RecognitionResult;
import hua.recognition.circle.entity.RecognitionResultItem;

public final class RecognitionActivity extends AdActivity {

    /**
     * The only instance, since Starter's constructor is private.
     */
    public static final Starter starter = new Starter();
    private RecognitionResultAdapter resultAdapter;

    /**
     * These static helpers give RecognitionLoader access to private or protected activity methods.
     */
    public static final void showResult(RecognitionActivity activity, String result) {
        activity.parseResult(result);
    }

    public static final void dismissLoading(RecognitionActivity activity) {
        activity.hideLoading();
    }

    public static final void showError(RecognitionActivity activity, View view, String msg) {
        activity.showErrorTip(view, msg);
    }

    /**
     * A null or empty result list shows a "not recognized" tip under the top bar; otherwise the
     * list is replaced. Malformed JSON, or an empty string that makes fromJson return null, throws
     * inside the try; the error is printed and the list is unchanged.
     */
    private final void parseResult(String result) {
        try {
            Gson ge = new Gson();
            RecognitionResult recognitionResult =
                    ge.fromJson(result, RecognitionResult.class);
            if (recognitionResult.getResult() == null
                    || recognitionResult.getResult().isEmpty()) {
                showNormalTip((QMUITopBarLayout) findViewById(R.id.topbar), "未识别到相关结果");
            } else {
                RecognitionResultAdapter recognitionResultAdapter = this.resultAdapter;
                recognitionResultAdapter.setList(recognitionResult.getResult());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static final void onBackClick(RecognitionActivity receiver, View v) {
        receiver.finish();
    }

    /**
     * Opens BaikeActivity only when the item has baike info with a non-empty description;
     * otherwise the tap does nothing.
     */
    private static final void onItemClick(RecognitionActivity activity, BaseQuickAdapter adapter, View view, int pos) {
        RecognitionResultAdapter recognitionResultAdapter = activity.resultAdapter;
        RecognitionResultItem item = (RecognitionResultItem) recognitionResultAdapter.getItem(pos);
        BaikeInfo info = item.getBaike_info();
        if (info != null) {
            CharSequence description = info.getDescription();
            if (description == null || description.length() == 0) {
                description = null;
            }

            if (description != null) {
                BaikeActivity.companion.start(activity, info.getDescription());
            }

        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recognition;
    }

    @Override
    protected void initData() {
        String title = this.getIntent().getStringExtra("Title");
        String filePath = this.getIntent().getStringExtra("PicturePath");
        boolean missingExtras = filePath == null || filePath.length() == 0
                || title == null || title.length() == 0;

        if (missingExtras) {
            this.finish();
        } else {
            ((QMUITopBarLayout) this.findViewById(R.id.topbar)).setTitle(title);
            ((QMUITopBarLayout) this.findViewById(R.id.topbar)).addLeftBackImageButton().setOnClickListener((view) -> RecognitionActivity.onBackClick(this, view));
            Glide.with(this)
                    .load(filePath)
                    .into((ImageView) this.findViewById(R.id.ivPicture));
            this.resultAdapter = new RecognitionResultAdapter();
            this.resultAdapter.setOnItemClickListener((adapter, view, position) -> RecognitionActivity.onItemClick(this, adapter, view, position));
            ((RecyclerView) this.findViewById(R.id.recyclerView)).setLayoutManager(new LinearLayoutManager((Context) this));
            RecyclerView recyclerView = (RecyclerView) this.findViewById(R.id.recyclerView);
            recyclerView.setAdapter(this.resultAdapter);
            SpHelper spHelper = new SpHelper(context, "sp");
            // "times" defaults to 1 and is stored as one more than it was. Once it reaches 5 the
            // prefs are cleared first, so the stored values cycle 2, 3, 4, 5, 2.
            if (spHelper.getInt("times", 1) >= 5) {
                spHelper.clear();
            }
            spHelper.putInt("times", spHelper.getInt("times", 1) + 1);
            this.showLoading("正在识别...");
            // reads and recognizes the picture on a background thread
            kotlin.concurrent.ThreadsKt.thread(true, false, null, null, -1, new RecognitionLoader(filePath, this));
            // The banner ad loads while recognition runs.
            this.showBannerAd((FrameLayout) this.findViewById(R.id.bannerView), (ViewGroup) this.findViewById(R.id.bannerView2));
        }
    }

    public static final class Starter {
        private Starter() {
        }

        /**
         * A null context is ignored.
         */
        public final void start(Context context, String title, String filePath) {
            if (context != null) {
                org.jetbrains.anko.internals.AnkoInternals.internalStartActivity(context, RecognitionActivity.class, new Pair[]{TuplesKt.to("Title", title), TuplesKt.to("PicturePath", filePath)});
            }

        }
    }
}
