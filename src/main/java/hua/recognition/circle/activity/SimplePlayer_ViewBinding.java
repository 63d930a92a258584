/*
 * Binds SimplePlayer's three view fields from a source view by resource id and clears them again
 * on unbind. Each lookup is required: ButterKnife's findRequiredViewAsType throws when the id is
 * missing or the view has another type, and the message names the field.
 */
package hua.recognition.circle.activity;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.wauui.dshtn.wa.R;
import com.xiao.nicevideoplayer.NiceVideoPlayer;

public class SimplePlayer_ViewBinding implements Unbinder {
    private SimplePlayer target;

    @UiThread
    public SimplePlayer_ViewBinding(SimplePlayer target, View source) {
        this.target = target;
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar,
                "field 'topBar'", QMUITopBarLayout.class);
        target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player,
                "field 'videoPlayer'", NiceVideoPlayer.class);
        target.bannerView = Utils.findRequiredViewAsType(source, R.id.bannerView,
                "field 'bannerView'", ViewGroup.class);
    }

    @Override
    public void unbind() {
        // The binding drops its own reference before clearing the activity's fields, so neither
        // holds the views afterwards.
        SimplePlayer target = this.target;
        this.target = null;
        target.topBar = null;
        target.videoPlayer = null;
        target.bannerView = null;
    }
}
