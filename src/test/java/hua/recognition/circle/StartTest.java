package hua.recognition.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import hua.recognition.circle.activity.LauncherActivity;
import hua.recognition.circle.activity.StartActivity;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** Runs the main looper, letting background work land, until an activity is started. */
    static Intent awaitStarted(Activity activity, long timeoutMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) return next;
            Thread.sleep(20);
        }
        return null;
    }

    /** Runs the main looper without moving its clock until a shown dialog holds the text. */
    static boolean awaitDialogText(String text) throws InterruptedException {
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                java.util.ArrayList<android.view.View> found = new java.util.ArrayList<>();
                if (d.isShowing()) d.getWindow().getDecorView().findViewsWithText(found, text, android.view.View.FIND_VIEWS_WITH_TEXT);
                if (!found.isEmpty()) return true;
            }
            Thread.sleep(10);
        }
        return false;
    }

    private static Dialog clickStartup(StartActivity activity, int button) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((AlertDialog) dialog).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void firstRunConfirmOpensLauncherAndSecondRunSkipsTheDialog() {
        StartActivity first = Robolectric.buildActivity(StartActivity.class).setup().get();
        assertNull(shadowOf(first).getNextStartedActivity());
        clickStartup(first, DialogInterface.BUTTON_POSITIVE);
        assertEquals(LauncherActivity.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());
        assertTrue(first.isFinishing());

        int dialogs = ShadowDialog.getShownDialogs().size();
        StartActivity second = Robolectric.buildActivity(StartActivity.class).setup().get();
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        assertEquals(LauncherActivity.class.getName(), shadowOf(second).getNextStartedActivity().getComponent().getClassName());
        assertTrue(second.isFinishing());
    }

    @Test
    public void cancelFinishesWithoutLauncher() {
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        clickStartup(activity, DialogInterface.BUTTON_NEGATIVE);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());
    }
}
