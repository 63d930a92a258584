/*
 * Holds the waiting and finding helpers that the other test classes call, and tests
 * StartActivity's first-run dialog. idleUntil is the base: awaitStarted wraps it with a moving
 * clock and awaitDialogText with a still one, and find locates a view by its text inside any view
 * tree. clickStartup presses a button on the latest dialog and runs the main looper so whatever
 * the click posted takes effect.
 */
package hua.recognition.circle;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import hua.recognition.circle.activity.LauncherActivity;
import hua.recognition.circle.activity.StartActivity;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** Runs the main looper, its clock moving by step a round, until done holds. */
    static boolean idleUntil(Duration step, BooleanSupplier done) throws InterruptedException {
        // Checks before each round, so a condition already true returns at once; after 1000 rounds
        // of a 10 ms real sleep it gives up with false. The sleep gives background threads time,
        // while idleFor with a zero step runs only tasks already due.
        for (int i = 0; i < 1000; i++) {
            if (done.getAsBoolean()) return true;
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(step);
        }
        return false;
    }

    static Intent awaitStarted(Activity activity) throws InterruptedException {
        Intent[] next = {null};
        // The one-element array lets the lambda keep the intent it took; getNextStartedActivity
        // removes each intent it returns, so the result is not seen again. On timeout the result
        // is null.
        idleUntil(Duration.ofSeconds(1), () -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    static View find(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        // A TextView matches when its text contains the searched text, ignoring case, so part of a
        // label is enough; the first match is returned, or null if none.
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.isEmpty() ? null : found.get(0);
    }

    /** Whether a shown dialog comes to hold the text, the looper's clock standing still. */
    static boolean awaitDialogText(String text) throws InterruptedException {
        // Looks at every dialog shown so far, not just the latest, but skips those already
        // dismissed.
        return idleUntil(Duration.ZERO, () -> ShadowDialog.getShownDialogs().stream()
                .anyMatch(d -> d.isShowing() && find(d.getWindow().getDecorView(), text) != null));
    }

    private static void clickStartup(int button) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((AlertDialog) dialog).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void firstRunConfirmOpensLauncherAndSecondRunSkipsTheDialog() {
        StartActivity first = Robolectric.buildActivity(StartActivity.class).setup().get();
        assertNull(shadowOf(first).getNextStartedActivity());
        clickStartup(DialogInterface.BUTTON_POSITIVE);
        assertEquals(LauncherActivity.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());
        assertTrue(first.isFinishing());

        // Counting dialogs first lets the check below prove that the second run showed none.
        int dialogs = ShadowDialog.getShownDialogs().size();
        // This second run, in the same test, follows the first run's confirm and goes straight to
        // LauncherActivity.
        StartActivity second = Robolectric.buildActivity(StartActivity.class).setup().get();
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        assertEquals(LauncherActivity.class.getName(), shadowOf(second).getNextStartedActivity().getComponent().getClassName());
        assertTrue(second.isFinishing());
    }

    @Test
    public void cancelFinishesWithoutLauncher() {
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        clickStartup(DialogInterface.BUTTON_NEGATIVE);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());
    }
}
