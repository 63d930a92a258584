/*
 * Runs lazyLoadData at most once per fragment instance. The call happens on the first resume or
 * hidden-state change at which the fragment is not hidden.
 */
package hua.recognition.circle.ad;

import hua.recognition.circle.base.BaseFragment;

/** A fragment whose data loads once, the first time it shows. */
public abstract class AdFragment extends BaseFragment {
    private boolean loaded;

    protected abstract void lazyLoadData();

    @Override
    public void onResume() {
        super.onResume();
        loadOnce();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // show and hide transactions call onHiddenChanged but not onResume, so a fragment added
        // hidden loads here when first shown.
        loadOnce();
    }

    private void loadOnce() {
        if (!loaded && !isHidden()) {
            // The flag is set before the call, so an event during lazyLoadData cannot load a
            // second time.
            loaded = true;
            lazyLoadData();
        }
    }
}
