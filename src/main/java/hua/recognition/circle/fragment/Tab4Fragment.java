/*
 * Gives a fragment a titled top bar whose right text button opens the media picker for images. The
 * launcher lives in a field that is registered in initViews. The click handler reads that field
 * only when tapped, so it sees the launcher that is registered just after the button is set up.
 */
package hua.recognition.circle.fragment;

import android.view.View;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.quexin.pickmedialib.PickerContract;
import com.quexin.pickmedialib.PickerOptions;
import com.quexin.pickmedialib.PickerResult;
import com.wauui.dshtn.wa.R;

import hua.recognition.circle.ad.AdFragment;

public class Tab4Fragment extends AdFragment {

    private ActivityResultLauncher<PickerOptions> resultLauncher;
    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab4;
    }

    @Override
    protected void initViews() {
        topbar.setTitle("\u8bed\u5f55");
        topbar.addRightTextButton("\u9009\u62e9", R.id.topbar_right_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Image-only picking, tagged with request code 1, with no maximum count set.
                PickerOptions options = new PickerOptions();
                options.setTypeImage();
                options.setRequestCode(1);
                resultLauncher.launch(options);
            }
        });
        // The callback only queries isSuccess, and the picked items are not read.
        resultLauncher = registerForActivityResult(new PickerContract(), new ActivityResultCallback<PickerResult>() {
            @Override
            public void onActivityResult(PickerResult result) {
                result.isSuccess();
            }
        });
    }

    @Override
    protected void lazyLoadData() {

    }
}
