/*
 * Binds Tab4Fragment's list and top bar from the inflated root and releases both in unbind.
 */
package hua.recognition.circle.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.wauui.dshtn.wa.R;

public class Tab4Fragment_ViewBinding implements Unbinder {
    private Tab4Fragment target;

    /**
     * Both lookups are required, so a missing id or a wrong view type fails during binding.
     */
    public Tab4Fragment_ViewBinding(Tab4Fragment tab4Fragment, View view) {
        this.target = tab4Fragment;
        tab4Fragment.list = Utils.findRequiredViewAsType(view, R.id.list, "field 'list'", RecyclerView.class);
        tab4Fragment.topbar = Utils.findRequiredViewAsType(view, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
    }

    @Override
    public void unbind() {
        // The target is copied before the field is nulled, so unbind can clear the fragment's view
        // references while dropping this binding's own.
        Tab4Fragment target = this.target;
        this.target = null;
        target.list = null;
        target.topbar = null;
    }
}
