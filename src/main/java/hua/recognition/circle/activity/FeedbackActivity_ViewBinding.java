/*
 * Connects FeedbackActivity to its layout. It looks up five views into the activity's fields and
 * attaches a debounced listener to the submit button that forwards clicks to onViewClick. unbind
 * nulls the fields but leaves the listener on the button.
 */
package hua.recognition.circle.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.wauui.dshtn.wa.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
    private FeedbackActivity target;

    /**
     * The activity is final so the anonymous listener below can capture it.
     */
    @UiThread
    public FeedbackActivity_ViewBinding(final FeedbackActivity activity, View source) {
        this.target = activity;
        activity.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field \'etContent\'", EditText.class);
        activity.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field \'topBar\'", QMUITopBarLayout.class);
        activity.bannerView = Utils.findRequiredViewAsType(source, R.id.bannerView, "field \'bannerView\'", FrameLayout.class);
        activity.etContent1 = Utils.findRequiredViewAsType(source, R.id.etContent1, "field \'etContent1\'", EditText.class);
        activity.etContent2 = Utils.findRequiredViewAsType(source, R.id.etContent2, "field \'etContent2\'", EditText.class);
        // The submit button is not kept in a field. The quoted text names the target method in the
        // exception thrown if the button is missing.
        Utils.findRequiredView(source, R.id.btnSubmit, "method \'onViewClick\'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // Passing the clicked view through lets onViewClick's switch match it by id.
                activity.onViewClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        // Takes a local copy before clearing the reference, so the fields can still be nulled on
        // the activity.
        FeedbackActivity target = this.target;
        this.target = null;
        target.etContent = null;
        target.topBar = null;
        target.bannerView = null;
        target.etContent1 = null;
        target.etContent2 = null;
    }
}
