/*
 * Shows one DataModel article. The image, description and top-bar title go into bound views, and
 * the content is converted to HTML, cleaned with Jsoup on a background thread, then loaded into a
 * web view on the UI thread. The model arrives as the "model" extra set by start, and banner ads
 * are shown in two containers.
 */
package hua.recognition.circle.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.wauui.dshtn.wa.R;

import hua.recognition.circle.api.TextUtils2;
import hua.recognition.circle.ad.AdActivity;
import hua.recognition.circle.entity.DataModel;
import hua.recognition.circle.view.ProgressWebView;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class ArticleDetailActivity extends AdActivity {

    @BindView(R.id.bannerView)
    android.view.ViewGroup bannerView;

    @BindView(R.id.webView)
    ProgressWebView webView;

    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.img)
    ImageView img;

    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;

    /**
     * Must be present in the intent, because initView reads it and calls getters on it without a
     * null check.
     */
    private DataModel dataModel;


    /**
     * Parsing runs on a new thread to keep the main thread free. A loading indicator is shown
     * first and hidden by the runnable posted back once the HTML is ready.
     */
    private void parseAndLoadHtml(final String html) {
        showLoading("");
        new Thread() {
            @Override
            public void run() {
                super.run();
                Document doc = Jsoup.parse(html);
                Elements elements = doc.getElementsByTag("img");
                // Each image loses its inline style and gets width 100% and height auto, so
                // pictures scale to the web view's width.
                for (Element img2 : elements) {
                    img2.removeAttr("style");
                    img2.attr("width", "100%").attr("height", "auto");
                }
                Elements elements3 = doc.getElementsByTag("a");
                // Removing href leaves link text in place but makes taps inside the page do
                // nothing.
                for (Element ele : elements3) {
                    ele.removeAttr("href");
                }
                //分享和浏览
                Elements e2 = doc.getElementsByClass("reply-read");
                if (e2 != null) {
                    // Removing an empty selection does nothing, so pages without this class pass
                    // through unchanged.
                    e2.remove();
                }
                String htmlStr = doc.html();
                // post runs the runnable on the UI thread; the image view serves only as a handle
                // for that, because the web view and loading UI must be touched there.
                img.post(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading();
                        // With a null base URL, relative resource paths in the HTML are not
                        // resolved against any site.
                        webView.loadDataWithBaseURL(null, htmlStr, "text/html", "utf-8", null);
                    }
                });

            }
        }.start();
    }



    private void onBackClick(View view) {
        finish();

    }



    private void showArticle() {
        ((RequestBuilder) Glide.with(mContext)
                .load(dataModel.getImg())
                .placeholder(R.mipmap.ic_launcher))
                .into(img);
        title.setText(dataModel.getMiaoshu());
        String content = TextUtils2.toHtml(dataModel.getContent());
        parseAndLoadHtml(content);
    }
    /**
     * Entry point for callers. The model goes in under "model", the key initView reads with
     * getSerializableExtra.
     */
    public static void start(Context context, DataModel dataModel) {
        Intent intent = new Intent(context, ArticleDetailActivity.class);
        intent.putExtra("model", dataModel);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.web_ui;
    }

    @Override
    protected void initView() {
        dataModel = (DataModel) getIntent().getSerializableExtra("model");
     topBar.addLeftBackImageButton().setOnClickListener(view -> onBackClick(view));
        topBar.setTitle(dataModel.getTitle());
        showArticle();

        // The second banner container is looked up by id, not through a bound field.
        showBannerAd(bannerView,(ViewGroup)findViewById(R.id.bannerView2));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


}
