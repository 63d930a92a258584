/*
 * Plays one video whose title and source string arrive as intent extras, which the static start
 * method puts in. Views are injected through the companion binding class before initViews runs
 * initPlayer. Back leaves full screen first, and the shared player is released on destroy.
 */
package hua.recognition.circle.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.wauui.dshtn.wa.R;
import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.xiao.nicevideoplayer.TxVideoPlayerController;
import com.xiao.nicevideoplayer.NiceVideoPlayerManager;

import hua.recognition.circle.ad.AdActivity;

public class SimplePlayer extends AdActivity {
    /**
     * The three fields are package-visible so SimplePlayer_ViewBinding can assign and clear them
     * directly.
     */
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.video_player)
     NiceVideoPlayer videoPlayer;
    @BindView(R.id.bannerView)
    ViewGroup bannerView;

    @Override
    protected int getLayoutResId() { return R.layout.activity_simple_play; }

    @Override
    protected void initViews() { initPlayer(); }

    private void initPlayer() {
        String title = getIntent().getStringExtra("title");
        String rawId = getIntent().getStringExtra("rawId");

        topBar.setTitle(title);
        // The right-hand image button only finishes the activity.
        topBar.addRightImageButton(R.mipmap.back_white_icon, R.id.topbar_right_btn).setOnClickListener(
                this::onBackButtonClick);

        videoPlayer.setPlayerType(222);
        // The rawId extra is handed to the player unchanged as its source, with null as the second
        // argument.
        videoPlayer.setUp(rawId, null);



        // The controller gets the same title as the top bar before it is attached and playback
        // starts.
        TxVideoPlayerController controller = new TxVideoPlayerController(this);
        controller.setTitle(title);
        videoPlayer.setController(controller);
        videoPlayer.start();
    }

    private void onBackButtonClick(View view){
        finish();
    }

    @Override
    protected void onDestroy() {
        // The player is released through the shared manager before the superclass teardown.
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
        super.onDestroy();
    }

    @Override
    protected void doOnBackPressed() {
        // In full screen, back leaves full screen and the activity stays open.
        if (videoPlayer != null && videoPlayer.isFullScreen()) {
            videoPlayer.exitFullScreen();
        } else {
            super.doOnBackPressed();
        }
    }


    /**
     * Builds the explicit intent with the two extras that initPlayer reads back by the same keys.
     */
    public static void start(Context context, String title, String rawId) {
        Intent starter = new Intent(context, SimplePlayer.class);
        starter.putExtra("title", title);
        starter.putExtra("rawId", rawId);
        context.startActivity(starter);
    }
}
