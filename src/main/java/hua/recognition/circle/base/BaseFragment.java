/*
 * Serves as the base for fragments. onAttach keeps the host, onCreateView inflates getLayoutId,
 * and onViewCreated binds ButterKnife fields then calls initViews and initViewsAndListeners in
 * that order. onDestroy undoes the binding.
 */
package hua.recognition.circle.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

/** Inflates the layout a subclass names, binds its views, then runs initViews and initViewsAndListeners. */
public abstract class BaseFragment extends Fragment {
    protected FragmentActivity activity;
    private Unbinder unbinder;

    protected abstract int getLayoutId();

    protected void initViews() {
    }

    protected void initViewsAndListeners() {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast requires a FragmentActivity host; any other Context throws ClassCastException.
        activity = (FragmentActivity) context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        initViews();
        initViewsAndListeners();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a fragment destroyed before its view was ever created, when
        // unbinder was never set.
        if (unbinder != null) unbinder.unbind();
    }

    public void showTip(View view, String msg) {
        // Uses the host saved in onAttach, so it needs the fragment to be attached. The view
        // argument is passed on to nothing.
        BaseActivity.showTip(activity, QMUITipDialog.Builder.ICON_TYPE_INFO, msg);
    }
}
