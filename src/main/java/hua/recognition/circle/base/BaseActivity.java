/*
 * Serves as the base for screens. onCreate stores the activity as both mContext and context, sets
 * the layout from getLayoutResId, binds ButterKnife fields, then calls initView, initViews and
 * initData in that order. Back presses go through doOnBackPressed, which a subclass can override.
 * At most one loading dialog is referenced at a time.
 */
package hua.recognition.circle.base;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

/** Sets the layout a subclass names, binds its views and runs initView, initViews and initData. */
public abstract class BaseActivity extends AppCompatActivity {
    /**
     * How long showTip keeps a tip up, in milliseconds.
     */
    public static final long TIP_MILLIS = 1500;
    protected Context mContext;
    protected Context context;
    private QMUITipDialog loading;

    /**
     * Returns 0 unless overridden. A subclass must override this or getLayoutResId with a real
     * layout, since setContentView cannot inflate id 0.
     */
    protected int getLayoutId() {
        return 0;
    }

    protected int getLayoutResId() {
        return getLayoutId();
    }

    protected void initView() {
    }

    protected void initViews() {
    }

    protected void initData() {
    }

    protected void doOnBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        context = this;
        setContentView(getLayoutResId());
        // Binding must follow setContentView so ButterKnife finds the views. It must come before
        // the init hooks so they see bound fields.
        ButterKnife.bind(this);
        initView();
        initViews();
        initData();
    }

    @Override
    public void onBackPressed() {
        doOnBackPressed();
    }

    public void showLoading(String msg) {
        // Dismisses any earlier loading dialog first, so a second call doesn't leave the first one
        // showing with no reference to close it.
        hideLoading();
        loading = new QMUITipDialog.Builder(this).setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING).setTipWord(msg).create();
        loading.show();
    }

    public void hideLoading() {
        if (loading != null) loading.dismiss();
        loading = null;
    }

    /** Shows an error tip in place of the loading dialog. */
    public void showErrorTip(View view, String msg) {
        // An error ends the loading dialog before the fail tip shows, which showNormalTip does not
        // do.
        hideLoading();
        showTip(this, QMUITipDialog.Builder.ICON_TYPE_FAIL, msg);
    }

    public void showNormalTip(View view, String msg) {
        showTip(this, QMUITipDialog.Builder.ICON_TYPE_INFO, msg);
    }

    /** Shows msg in a tip dialog with the icon for a while. */
    public static void showTip(Context context, int iconType, String msg) {
        QMUITipDialog tip = new QMUITipDialog.Builder(context).setIconType(iconType).setTipWord(msg).create();
        tip.show();
        // The dismiss is posted to the main looper and runs after TIP_MILLIS, 1.5 s, with no call
        // from the caller.
        new Handler(Looper.getMainLooper()).postDelayed(tip::dismiss, TIP_MILLIS);
    }
}
