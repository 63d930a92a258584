/*
 * Starts BackendStandIn and RecognitionStandIn and sets app.backend and app.recognition to their
 * addresses. It then launches StartActivity and draws its window into target/screenshot.png, with
 * the latest dialog on top if one is showing. It prints the addresses, the activity class and
 * whether the startup dialog is up, and asserts nothing.
 */
package hua.recognition.circle;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;

import hua.recognition.circle.activity.StartActivity;
import standin.BackendStandIn;
import standin.RecognitionStandIn;

/** The app's start in Robolectric, with both stand-in servers up; not part of the test run. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {
    @Test
    public void launch() throws Exception {
        // The properties must be set before the activity is built, because ServerConfig reads them
        // on every call.
        System.setProperty("app.backend", new BackendStandIn().start());
        System.setProperty("app.recognition", new RecognitionStandIn().start());
        System.out.println("Stand-ins: backend " + System.getProperty("app.backend") + ", recognition " + System.getProperty("app.recognition"));
        Activity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        // Runs the tasks queued on the main looper, so work posted during launch, such as showing
        // a dialog, is done before the check.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        boolean dialogShown = dialog != null && dialog.isShowing();
        System.out.println("Showing: " + activity.getClass().getName() + (dialogShown ? " with the startup dialog" : ""));
        View decor = activity.getWindow().getDecorView();
        // Needs a laid-out decor view, since createBitmap throws when the width or height is 0.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        if (dialogShown) {
            View window = dialog.getWindow().getDecorView();
            // Centres the dialog over the activity. A 1080-px-wide screen and a 900-px-wide dialog
            // shift it 90 px right, and heights are handled the same way.
            canvas.translate((decor.getWidth() - window.getWidth()) / 2f, (decor.getHeight() - window.getHeight()) / 2f);
            window.draw(canvas);
        }
        // The path is relative to the working directory, and the target folder must already exist
        // or FileOutputStream throws.
        try (FileOutputStream out = new FileOutputStream("target/screenshot.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/screenshot.png");
    }
}
