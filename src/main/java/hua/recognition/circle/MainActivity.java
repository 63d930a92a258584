/*
 * Builds the three tab fragments once and adds them all to tabContainer in one transaction. From
 * then on only the chosen one is shown, so switching tabs hides and shows fragments rather than
 * recreating them.
 */
package hua.recognition.circle;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.wauui.dshtn.wa.R;

import hua.recognition.circle.base.BaseActivity;
import hua.recognition.circle.fragment.Tab2Frament;
import hua.recognition.circle.fragment.Tab4Fragment;
import hua.recognition.circle.fragment.TestFragment;

/** The main screen: three tabs switched by the bottom bar. */
public class MainActivity extends BaseActivity {
    /**
     * Entry i pairs with child i of tabBar. The bar needs at least this many children, or
     * getChildAt returns null and the click setup throws.
     */
    private final Fragment[] tabs = {new TestFragment(), new Tab2Frament(), new Tab4Fragment()};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initViews() {
        ViewGroup bar = findViewById(R.id.tabBar);
        FragmentTransaction t = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < tabs.length; i++) {
            // A copy, because the lambda can capture only an effectively final variable, not the
            // loop counter.
            int index = i;
            bar.getChildAt(i).setOnClickListener(v -> select(index));
            t.add(R.id.tabContainer, tabs[i]);
        }
        // commitNow adds the fragments at once, so the transaction in select can hide them
        // straight after.
        t.commitNow();
        select(0);
    }

    private void select(int index) {
        ViewGroup bar = findViewById(R.id.tabBar);
        FragmentTransaction t = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < tabs.length; i++) {
            View button = bar.getChildAt(i);
            // Only the chosen button is marked selected, and only the chosen fragment is shown.
            // Every other fragment is hidden again on each call.
            button.setSelected(i == index);
            if (i == index) t.show(tabs[i]);
            else t.hide(tabs[i]);
        }
        t.commitNow();
    }
}
