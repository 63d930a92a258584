/*
 * Shows an about screen with a top bar and a version label that are bound by the generated binder.
 * initView clears both texts and makes the top bar's right image button close the screen.
 */
package hua.recognition.circle.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.wauui.dshtn.wa.R;

import hua.recognition.circle.base.BaseActivity;

public class AboutActivity extends BaseActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.version)
    TextView version;

    /**
     * Used as the right image button's click handler, so that button works as a back button.
     */
    private void onBackClick(View view) {
        finish();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.about_ui;
    }

    @Override
    protected void initView() {
        topBar.setTitle("");
        topBar.addRightImageButton(R.mipmap.back_white_icon, R.id.topbar_right_btn).setOnClickListener(
                this::onBackClick
        );

        version.setText("");
    }

}
