/*
 * Copies three required views from an inflated root into Tab2Frament's fields, and unbind clears
 * them again.
 */
package hua.recognition.circle.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beyondsw.lib.widget.StackCardsView;
import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.wauui.dshtn.wa.R;

public class Tab2Frament_ViewBinding implements Unbinder {
    private Tab2Frament target;

    /**
     * Each lookup is required, so a layout missing one of these ids, or holding the wrong view
     * type, fails here instead of leaving a field null.
     */
    public Tab2Frament_ViewBinding(Tab2Frament tab2Frament, View view) {
        this.target = tab2Frament;
        tab2Frament.topbar = Utils.findRequiredViewAsType(view, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
        tab2Frament.stack_cards = Utils.findRequiredViewAsType(view, R.id.stack_cards, "field 'stack_cards'", StackCardsView.class);
        tab2Frament.tvEnpty = Utils.findRequiredViewAsType(view, R.id.tv_enpty, "field 'tvEnpty'", QMUIEmptyView.class);
    }

    @Override
    public void unbind() {
        // The local copy lets this binding drop its own reference first and then null each of the
        // fragment's view fields.
        Tab2Frament target = this.target;
        this.target = null;
        target.topbar = null;
        target.stack_cards = null;
        target.tvEnpty = null;
    }
}
