/*
 * Robolectric tests of MainActivity's tabs and several smaller screens. One test answers each pick
 * button's picker and waits for its tip dialog. Two drive the video card stack, fed by the nested
 * Videos provider under the media authority, and its permission empty view. The rest cover
 * SimplePlayer's full-screen back handling, the feedback and about screens, and whether banners
 * show under AdConfig.adClosed. Fragments are reached by their index in the fragment manager's
 * list.
 */
package hua.recognition.circle;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.xiao.nicevideoplayer.NiceVideoPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

import hua.recognition.circle.activity.AboutActivity;
import hua.recognition.circle.activity.FeedbackActivity;
import hua.recognition.circle.activity.SimplePlayer;
import hua.recognition.circle.ad.AdConfig;
import hua.recognition.circle.ad.AdSdkManager;

@RunWith(RobolectricTestRunner.class)
public class TabsAndScreensTest {
    /** The device's media store: two videos. */
    public static class Videos extends ContentProvider {
        public boolean onCreate() { return true; }
        public Cursor query(Uri u, String[] c, String s, String[] a, String o) {
            // The columns come from the caller's projection, so it must ask for exactly two, the
            // path then the display name; a different count makes addRow throw. Every query gets
            // these two rows whatever its URI or selection.
            MatrixCursor cursor = new MatrixCursor(c);
            cursor.addRow(new Object[]{"/sdcard/a.mp4", "a.mp4"});
            cursor.addRow(new Object[]{"/sdcard/b.mp4", "b.mp4"});
            return cursor;
        }
        /**
         * The remaining operations do nothing.
         */
        public String getType(Uri u) { return null; }
        public Uri insert(Uri u, ContentValues v) { return null; }
        public int delete(Uri u, String s, String[] a) { return 0; }
        public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void testTabPicksShowTheirTipsAndTab4PicksImages() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Buttons and tips pair by index: the first button's tip is the picked path, and the
        // others report the two items in the clip data.
        int[] buttons = {R.id.btnSelectAny, R.id.btnSelectImages, R.id.btnSelectVideos, R.id.btnSelectAudios};
        String[] tips = {"/sdcard/1", "选择了2张图片", "选择了2个视频", "选择了2个音频"};
        for (int i = 0; i < 4; i++) {
            main.findViewById(buttons[i]).performClick();
            Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
            // The result carries the URI both as data and as the first of two clip items, so a
            // handler that reads either one finds something.
            Intent data = new Intent().setData(Uri.parse("file:///sdcard/1"));
            data.setClipData(ClipData.newRawUri("", Uri.parse("file:///sdcard/1")));
            data.getClipData().addItem(new ClipData.Item(Uri.parse("file:///sdcard/2")));
            shadowOf(main).receiveResult(pick, Activity.RESULT_OK, data);
            // The tip doubles as the failure message; awaitDialogText matches by substring, so it
            // need only appear within the dialog's text.
            assertTrue(tips[i], StartTest.awaitDialogText(tips[i]));
        }
        // A cancelled pick with null data must add no dialog.
        int shown = ShadowDialog.getShownDialogs().size();
        main.findViewById(R.id.btnSelectImages).performClick();
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals(shown, ShadowDialog.getShownDialogs().size());

        // The fragment at index 2 has a top bar button that opens an image picker.
        main.getSupportFragmentManager().getFragments().get(2).getView().findViewById(R.id.topbar_right_btn).performClick();
        assertEquals("image/*", shadowOf(main).getNextStartedActivityForResult().intent.getType());
    }

    @Test
    public void videosShowAsCardsAndASwipeRemovesTheTopOne() throws Exception {
        // Granted before the activity is built so the video tab loads at once.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.MANAGE_EXTERNAL_STORAGE");
        // Registers Videos under the media authority so the tab's video query reaches it.
        Robolectric.setupContentProvider(Videos.class, "media");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.tabBar)).getChildAt(1).performClick();
        ViewGroup cards = main.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.stack_cards);
        // One card per provider row.
        StartTest.idleUntil(Duration.ZERO, () -> cards.getChildCount() == 2);
        assertEquals(2, cards.getChildCount());
        // Down at x 250 and up at x 10 with no move between: dx is -240, a left swipe, which in
        // StackCardsView dismisses the top card only if the stack is narrower than 720 pixels (240
        // > width / 3).
        long t = SystemClock.uptimeMillis();
        cards.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 250, 100, 0));
        cards.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 100, 0));
        assertEquals(1, cards.getChildCount());
        // StackCardsView adds adapter position 0 last, so it is the top card; a.mp4 is gone and
        // b.mp4 is left.
        assertTrue(StartTest.find(cards, "b.mp4").isShown());
    }

    @Test
    public void withoutPermissionTheEmptyViewAsksAndAGrantLoadsNone() throws Exception {
        // Without a grant the tab shows its empty view with the grant button.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View tab2 = main.getSupportFragmentManager().getFragments().get(1).getView();
        StartTest.find(tab2, "去授权").performClick();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.MANAGE_EXTERNAL_STORAGE");
        // Robolectric only records the request, so the grant and its result, 0 being
        // PERMISSION_GRANTED, are supplied by hand.
        main.onRequestPermissionsResult(shadowOf(main).getLastRequestedPermission().requestCode,
                new String[]{"android.permission.MANAGE_EXTERNAL_STORAGE"}, new int[]{0});
        View empty = tab2.findViewById(R.id.tv_enpty);
        // No provider is registered in this test, so after the grant the stack stays empty and the
        // empty view shows.
        StartTest.idleUntil(Duration.ZERO, () -> ((ViewGroup) tab2.findViewById(R.id.stack_cards)).getChildCount() == 0 && empty.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, empty.getVisibility());
    }

    @Test
    public void thePlayerPlaysAndBackLeavesFullScreenFirst() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Registers a 1000 ms clip with no preparation delay; Robolectric's media player has to
        // know a data source before it can prepare it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("/sdcard/a.mp4"), new ShadowMediaPlayer.MediaInfo(1000, 0));
        SimplePlayer.start(host, "a.mp4", "/sdcard/a.mp4");
        SimplePlayer player = Robolectric.buildActivity(SimplePlayer.class, shadowOf(host).getNextStartedActivity()).setup().get();
        // Runs the posted prepare and start so the player is playing.
        shadowOf(Looper.getMainLooper()).idle();
        NiceVideoPlayer video = player.findViewById(R.id.video_player);
        assertTrue(video.isPlaying());
        // The first back only leaves full screen; the second closes the player.
        StartTest.find(player.getWindow().getDecorView(), "全屏").performClick();
        player.onBackPressed();
        assertFalse(video.isFullScreen() || player.isFinishing());
        player.onBackPressed();
        assertTrue(player.isFinishing());
    }

    @Test
    public void feedbackAboutAndBanners() {
        // With ads closed, the second banner view is hidden.
        AdConfig.adClosed = true;
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        assertEquals(View.GONE, feedback.findViewById(R.id.bannerView2).getVisibility());
        // An empty submit keeps the screen open; idle runs whatever the click posted before text
        // is entered.
        feedback.findViewById(R.id.btnSubmit).performClick();
        assertFalse(feedback.isFinishing());
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) feedback.findViewById(R.id.etContent2)).setText("好用");
        feedback.findViewById(R.id.btnSubmit).performClick();
        assertTrue(feedback.isFinishing());

        AdConfig.adClosed = false;
        // Ads are turned on with an app id and an SDK init whose callbacks do nothing.
        AdConfig.setAdAppId("1");
        AdSdkManager.init(new TTAdSdk.Callback() {
            public void success() { }
            public void fail(int code, String msg) { }
        });
        feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        // The banner container ends with one child, because TTAdNative.loadBannerAd empties the
        // container before adding its placeholder.
        assertEquals(1, ((ViewGroup) feedback.findViewById(R.id.bannerView)).getChildCount());

        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // The about screen's top bar right button closes it.
        about.findViewById(R.id.topbar_right_btn).performClick();
        assertTrue(about.isFinishing());
    }
}
