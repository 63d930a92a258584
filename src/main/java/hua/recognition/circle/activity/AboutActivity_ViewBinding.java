/*
 * Assigns AboutActivity's top bar and version fields from a source view when constructed, and
 * clears them on unbind. The stored target lets unbind reach the same activity later.
 */
package hua.recognition.circle.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.wauui.dshtn.wa.R;

public class AboutActivity_ViewBinding implements Unbinder {
    private AboutActivity target;

    @UiThread
    public AboutActivity_ViewBinding(AboutActivity target, View source) {
        this.target = target;
        // The quoted field name goes into the exception that is thrown when no view with this id
        // exists or the view has another type.
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field \'topBar\'", QMUITopBarLayout.class);
        target.version = Utils.findRequiredViewAsType(source, R.id.version, "field \'version\'", TextView.class);
    }

    @Override
    public void unbind() {
        AboutActivity target = this.target;
        // Dropping the binder's own reference first, then the view fields, leaves nothing here
        // that keeps the activity or its views reachable.
        this.target = null;
        target.topBar = null;
        target.version = null;
    }
}
