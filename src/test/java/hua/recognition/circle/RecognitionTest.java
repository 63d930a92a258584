/*
 * Tests the path from a picture to a recognition result with Robolectric.
 * RecognitionPhotographActivity gets an image from the picker or the camera and starts
 * RecognitionActivity with its path. RecognitionActivity asks for results, lists them, and opens
 * BaikeActivity for a tapped one. Before each test the RecognitionStandIn api is started and the
 * address its start returns is put in the app.recognition system property; after each test it is
 * stopped and the property reset. The error tips and a BaikeActivity opened with nothing to show
 * are covered too.
 */
package hua.recognition.circle;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zero.magicshow.core.widget.MagicCameraView2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import javax.imageio.ImageIO;

import hua.recognition.circle.activity.BaikeActivity;
import hua.recognition.circle.activity.RecognitionActivity;
import hua.recognition.circle.activity.RecognitionPhotographActivity;
import hua.recognition.circle.api.SpHelper;
import standin.RecognitionStandIn;

@RunWith(RobolectricTestRunner.class)
public class RecognitionTest {
    /**
     * JUnit makes a new instance for each test method, so each test gets its own
     * RecognitionStandIn.
     */
    private final RecognitionStandIn api = new RecognitionStandIn();

    @Before
    public void startApi() throws Exception {
        System.setProperty("app.recognition", api.start());
    }

    @After
    public void stopApi() {
        api.stop();
        // Points the property at port 1 of the loopback address instead of leaving the stopped
        // api's address.
        System.setProperty("app.recognition", "http://127.0.0.1:1/");
    }

    /**
     * Builds RecognitionActivity straight from an intent with Title and PicturePath extras,
     * skipping the camera screen; the shutter test reads PicturePath from the intent the camera
     * screen starts.
     */
    private static RecognitionActivity recognise(String path) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RecognitionActivity.class)
                .putExtra("Title", "拍照识别").putExtra("PicturePath", path);
        return Robolectric.buildActivity(RecognitionActivity.class, intent).setup().get();
    }

    @Test
    public void aPickedImageIsRecognisedListedAndOpensItsDescription() throws Exception {
        // A 40 by 30 image: columns 0 to 29 red and 30 to 39 green, so 900 of its 1200 pixels are
        // red.
        File png = File.createTempFile("red", ".png");
        png.deleteOnExit();
        BufferedImage image = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 40; x++) for (int y = 0; y < 30; y++) image.setRGB(x, y, x < 30 ? 0xD02020 : 0x30A030);
        ImageIO.write(image, "png", png);

        Activity camera = Robolectric.buildActivity(RecognitionPhotographActivity.class).setup().get();
        camera.findViewById(R.id.pickPictureButton).performClick();
        ShadowActivity shadow = shadowOf(camera);
        // Answering the picker's intent with the file's URI makes the camera screen start
        // RecognitionActivity, which is then built from that started intent.
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        RecognitionActivity activity = Robolectric.buildActivity(RecognitionActivity.class, shadow.getNextStartedActivity()).setup().get();

        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // The zero step keeps the looper's clock still while the real sleeps in idleUntil give the
        // request time to finish and post its results.
        StartTest.idleUntil(Duration.ZERO, () -> list.getAdapter().getItemCount() > 0);
        assertEquals(2, list.getAdapter().getItemCount());
        // Without a measure and layout the RecyclerView binds no rows and
        // findViewHolderForAdapterPosition returns null; measure(0, 0) passes unspecified specs,
        // and layout gives a 480 by 800 box.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("月季", ((TextView) first.findViewById(R.id.keyword)).getText().toString());
        assertEquals("75.0%", ((TextView) first.findViewById(R.id.score)).getText().toString());
        // Tapping the top result starts BaikeActivity, whose content text must open with that
        // plant's description.
        first.performClick();
        Activity baike = Robolectric.buildActivity(BaikeActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        assertTrue(((TextView) baike.findViewById(R.id.content)).getText().toString().startsWith("月季是蔷薇科"));
    }

    @Test
    public void aGrantSetsTheCameraUpAndTheShutterSavesAPhotoForRecognition() throws Exception {
        Activity camera = Robolectric.buildActivity(RecognitionPhotographActivity.class).setup().get();
        FrameLayout preview = camera.findViewById(R.id.magicPreviewContainer);
        // The preview container stays empty until the camera permission is granted.
        assertEquals(0, preview.getChildCount());
        StartTest.find(camera.findViewById(R.id.empty_view), "去授权").performClick();
        // Robolectric only records the permission request, so the grant is made on the application
        // shadow and the result is delivered by calling onRequestPermissionsResult with the
        // recorded request code.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        camera.onRequestPermissionsResult(shadowOf(camera).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        // Runs the work the grant posted so the camera view is in place before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(preview.getChildAt(0) instanceof MagicCameraView2);
        // Drops the intents started so far so that awaitStarted returns the one the shutter
        // causes.
        shadowOf(camera).clearNextStartedActivities();

        camera.findViewById(R.id.shutterButton).performClick();
        // Advances the clock a second each round, so a start posted with a delay still comes due.
        Intent next = StartTest.awaitStarted(camera);
        String path = next.getStringExtra("PicturePath");
        // The photo must be written under the app's image folder and must not be empty.
        assertTrue(path.startsWith(App.getInstance().getImgPath()) && new File(path).length() > 0);
        assertEquals(RecognitionActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void anUnreadableFileAndAnUndecodableImageShowTheirTips() throws Exception {
        new SpHelper(App.getInstance(), "sp").putInt("times", 5);
        // A path with no file behind it must give the file error tip.
        recognise("/no/such/file.png");
        assertTrue(StartTest.awaitDialogText("文件错误"));
        File text = File.createTempFile("text", ".png");
        text.deleteOnExit();
        // A .png name over plain text content gets past the file check but must give the no-result
        // tip instead.
        Files.writeString(text.toPath(), "not an image");
        recognise(text.getPath());
        assertTrue(StartTest.awaitDialogText("未识别到相关结果"));
    }

    @Test
    public void baikeWithoutTextFinishes() {
        // Built with no extras at all, BaikeActivity finishes itself during setup.
        assertTrue(Robolectric.buildActivity(BaikeActivity.class).setup().get().isFinishing());
    }
}
