/*
 * Collects feedback in three text fields. On submit it only checks that at least one field is
 * non-blank, then shows a toast and closes; the entered text goes no further than that check. The
 * top bar's right image button also closes the screen, and a banner ad is shown below.
 */
package hua.recognition.circle.activity;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.wauui.dshtn.wa.R;

import hua.recognition.circle.ad.AdActivity;

public class FeedbackActivity extends AdActivity {

    @BindView(R.id.etContent)
    EditText etContent;

    @BindView(R.id.etContent1)
    EditText etContent1;

    @BindView(R.id.etContent2)
    EditText etContent2;

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;

    @BindView(R.id.bannerView)
    FrameLayout bannerView;

    private void onBackClick(View view) {
        finish();

    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initView() {
        // setTitle returns the title view, which is then coloured white.
        topBar.setTitle("").setTextColor(Color.WHITE);
        topBar.addRightImageButton(R.mipmap.back_white_icon, R.id.topbar_right_btn).setOnClickListener(
                this::onBackClick
        );

        showBannerAd(bannerView, (ViewGroup) findViewById(R.id.bannerView2));
    }

    /**
     * Reached through the binder's debouncing listener, so rapid repeated taps on submit collapse
     * into one call.
     */
    @OnClick({R.id.btnSubmit})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btnSubmit:
                String content1 = etContent1.getText().toString();
                String content = etContent.getText().toString();
                String content2 = etContent2.getText().toString();
                // Blank means empty after trimming, so "   " counts as empty. The warning appears
                // only when all three fields are blank; one filled field is enough to submit.
                if (content1.trim().isEmpty() && content.trim().isEmpty() && content2.trim().isEmpty()) {
                    Toast toast = Toast
                            .makeText(mContext, "", Toast.LENGTH_SHORT);
                    toast.show();
                    return;
                }

                Toast toast = Toast
                        .makeText(mContext, "", Toast.LENGTH_SHORT);
                toast.show();
                // finish runs only on the success path; the warning path returns and keeps the
                // form open.
                finish();
                return;

        }

    }
}
