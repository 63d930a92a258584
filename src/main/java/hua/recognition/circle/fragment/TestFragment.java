/*
 * Drives the media picker from four buttons, one per request kind, and reports each selection as a
 * tip. The launcher is registered in onAttach, before any view exists, and the button handlers
 * read it later. Each handler tags its request with its own code from 1 to 4. onMediaPicked uses
 * that code to choose the message and shows it against the top bar.
 */
package hua.recognition.circle.fragment;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import androidx.activity.result.ActivityResultLauncher;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.quexin.pickmedialib.MediaModel;
import com.quexin.pickmedialib.PickerContract;
import com.quexin.pickmedialib.PickerOptions;
import com.quexin.pickmedialib.PickerResult;
import com.wauui.dshtn.wa.R;

import hua.recognition.circle.ViewIds;
import hua.recognition.circle.base.BaseFragment;

public final class TestFragment extends BaseFragment {
    /**
     * Null until onAttach runs, and each click handler checks for that.
     */
    private ActivityResultLauncher<PickerOptions> pickerLauncher;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_test;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initViewsAndListeners() {
        // Each lookup goes through getView(), and the ternary yields null when the fragment has no
        // view.
        View view = getView();
        ((QMUITopBarLayout) (view == null ? null : view.findViewById(ViewIds.topbar))).setTitle(org.litepal.R.string.app_name);
        View view2 = getView();
        ((Button) (view2 == null ? null : view2.findViewById(ViewIds.btnSelectAny))).setOnClickListener(v -> onSelectAnyClick(this, v));
        View view3 = getView();
        ((Button) (view3 == null ? null : view3.findViewById(ViewIds.btnSelectImages))).setOnClickListener(v -> onSelectImagesClick(this, v));
        View view4 = getView();
        ((Button) (view4 == null ? null : view4.findViewById(ViewIds.btnSelectVideos))).setOnClickListener(v -> onSelectVideosClick(this, v));
        View view5 = getView();
        ((Button) (view5 != null ? view5.findViewById(ViewIds.btnSelectAudios) : null)).setOnClickListener(v -> onSelectAudiosClick(this, v));
    }

    /**
     * Audio, up to 9 items, request code 4. The launch is skipped if the launcher is not
     * registered yet.
     */
    private static void onSelectAudiosClick(TestFragment testFragment, View view) {
        ActivityResultLauncher<PickerOptions> launcher = testFragment.pickerLauncher;
        if (launcher != null) {
            PickerOptions options = new PickerOptions();
            options.setTypeAudio();
            options.setMaxCount(9);
            options.setRequestCode(4);
            launcher.launch(options);
        }
    }

    /**
     * Video, up to 9 items, request code 3.
     */
    private static void onSelectVideosClick(TestFragment testFragment, View view) {
        ActivityResultLauncher<PickerOptions> launcher = testFragment.pickerLauncher;
        if (launcher != null) {
            PickerOptions options = new PickerOptions();
            options.setTypeVideo();
            options.setMaxCount(9);
            options.setRequestCode(3);
            launcher.launch(options);
        }
    }

    /**
     * Image, up to 9 items, request code 2.
     */
    private static void onSelectImagesClick(TestFragment testFragment, View view) {
        ActivityResultLauncher<PickerOptions> launcher = testFragment.pickerLauncher;
        if (launcher != null) {
            PickerOptions options = new PickerOptions();
            options.setTypeImage();
            options.setMaxCount(9);
            options.setRequestCode(2);
            launcher.launch(options);
        }
    }

    /**
     * Requests images with code 1 and no maximum count, so onMediaPicked reports a single path
     * instead of a count.
     */
    private static void onSelectAnyClick(TestFragment testFragment, View view) {
        ActivityResultLauncher<PickerOptions> launcher = testFragment.pickerLauncher;
        if (launcher != null) {
            PickerOptions options = new PickerOptions();
            options.setTypeImage();
            options.setRequestCode(1);
            launcher.launch(options);
        }
    }

    private static void onMediaPicked(TestFragment testFragment, PickerResult result) {
        // A result that is not a success produces no tip.
        if (result.isSuccess()) {
            int requestCode = result.getRequestCode();
            // Stays null if the fragment has no view when the result arrives, and showTip then
            // receives null.
            View view = null;
            String sb;
            if (requestCode == 1) {
                View view2 = testFragment.getView();
                if (view2 != null) {
                    view = view2.findViewById(ViewIds.topbar);
                }
                // Code 1 reports the path of the first picked item instead of a count.
                sb = ((MediaModel) result.getList().get(0)).getPath();
            } else if (requestCode != 2) {
                if (requestCode == 3) {
                    View view3 = testFragment.getView();
                    if (view3 != null) {
                        view = view3.findViewById(ViewIds.topbar);
                    }
                    // For example, three picked videos give the fixed prefix, then 3, then the
                    // fixed suffix.
                    sb = "\u9009\u62e9\u4e86" + result.getList().size() + "\u4e2a\u89c6\u9891";
                } else if (requestCode != 4) {
                    // Any code other than 1 to 4 returns without a tip.
                    return;
                } else {
                    View view4 = testFragment.getView();
                    if (view4 != null) {
                        view = view4.findViewById(ViewIds.topbar);
                    }
                    sb = "\u9009\u62e9\u4e86" + result.getList().size() + "\u4e2a\u97f3\u9891";
                }
            } else {
                View view5 = testFragment.getView();
                if (view5 != null) {
                    view = view5.findViewById(ViewIds.topbar);
                }
                sb = "\u9009\u62e9\u4e86" + result.getList().size() + "\u5f20\u56fe\u7247";
            }
            // All four codes reach this call, with view set to either the top bar or null.
            testFragment.showTip(view, sb);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registering in onAttach runs before the fragment is created, which
        // registerForActivityResult requires. Each result is forwarded to onMediaPicked along with
        // this fragment.
        this.pickerLauncher = registerForActivityResult(new PickerContract(), result -> onMediaPicked(this, result));
    }
}
