/*
 * Shows the device's local videos as a stack of swipeable cards. initViews builds the adapter and
 * subscribes to swipes. It then either loads videos at once, when the storage permission is
 * already held, or shows the empty view with an action that requests the permission and loads on
 * grant. Both paths end in onVideosLoaded, which fills the adapter and attaches it to the stack.
 */
package hua.recognition.circle.fragment;

import android.view.View;

import butterknife.BindView;

import com.beyondsw.lib.widget.StackCardsView;
import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.quexin.pickmedialib.MediaLoader;
import com.wauui.dshtn.wa.R;

import hua.recognition.circle.ad.AdFragment;
import hua.recognition.circle.adapter.VideoCardAdapter;
import hua.recognition.circle.util.PermissionHelper;

import java.util.ArrayList;

import lib.permissions.util.PermissionUtils;

public class Tab2Frament extends AdFragment implements StackCardsView.OnCardSwipedListener {

    @BindView(R.id.stack_cards)
    StackCardsView stack_cards;
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.tv_enpty)
    QMUIEmptyView tvEnpty;
    VideoCardAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab2;
    }

    @Override
    protected void initViews() {
        adapter = new VideoCardAdapter();
        stack_cards.addOnCardSwipedListener(this);
        // Without this permission the loader is not called here, and the empty view's action
        // becomes the only route to loadLocalVideos.
        if (PermissionUtils.isGranted(requireActivity(), "android.permission.MANAGE_EXTERNAL_STORAGE")) {
            loadLocalVideos();
        } else {
            tvEnpty.show(false, "\u672a\u6388\u4e88\u8bbf\u95ee\u5b58\u50a8\u6743\u9650\uff0c\u65e0\u6cd5\u67e5\u770b\u672c\u5730\u89c6\u9891", null, "\u53bb\u6388\u6743", this::requestStoragePermission);
        }
    }

    private void requestStoragePermission(View view) {
        PermissionHelper.request(activity, new PermissionHelper.PermissionCallback() {
            @Override
            public void onGranted() {
                loadLocalVideos();
            }
        }, "android.permission.MANAGE_EXTERNAL_STORAGE");
    }

    private void loadLocalVideos() {
        MediaLoader.loadVideos(activity, this::onVideosLoaded);
    }

    /**
     * Receives the list from MediaLoader and fills the adapter before attaching it to the stack.
     */
    private void onVideosLoaded(ArrayList list) {
        adapter.setData(list);
        stack_cards.setAdapter(adapter);
        // The empty view stays visible when the count is zero, for example when no videos were
        // found.
        tvEnpty.setVisibility(adapter.getCount() <= 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onCardScrolled(View view, float v, int i) {

    }

    @Override
    public void onCardDismiss(int i) {
        // Removes the adapter's first item whatever index i holds.
        adapter.removeItem(0);
    }

    @Override
    protected void lazyLoadData() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the listener added in initViews so the stack no longer calls back into this
        // fragment after its view is gone.
        stack_cards.removeOnCardSwipedListener(this);
    }
}
