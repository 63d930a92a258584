/*
 * Startup screen that either shows a startup dialog or goes straight on to LauncherActivity.
 * Confirming the dialog opens LauncherActivity and cancelling only closes this screen. In every
 * path this activity finishes, so it does not stay on the back stack.
 */
package hua.recognition.circle.activity;

import android.content.Intent;

import com.wauui.dshtn.wa.R;

import hua.recognition.circle.base.BaseActivity;
import hua.recognition.circle.view.StartupDialog;

public class StartActivity extends BaseActivity {
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_start_ui;
    }

    @Override
    protected void initViews() {
        boolean shown = StartupDialog.showIfNeeded(StartActivity.this, new StartupDialog.Callback() {
            @Override
            public void onConfirm() {
                startActivity(new Intent(context, LauncherActivity.class));
                finish();
            }

            @Override
            public void onCancel() {
                finish();
            }
        });
        // showIfNeeded reports whether it displayed the dialog. Only when it did not is navigation
        // done here, which keeps the launcher from opening twice.
        if (!shown) {
            // 未显示对话框时直接进入下一页
            startActivity(new Intent(this, LauncherActivity.class));
            finish();
        }

    }

}
