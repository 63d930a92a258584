/*
 * Shows a non-cancelable AlertDialog until the user agrees. Its message holds tappable privacy
 * policy and user agreement links that open PrivacyActivity with type 0 or 1. Agreeing stores a
 * flag in the startup preferences and calls onConfirm. Disagreeing only calls onCancel, so the
 * dialog appears again on the next call.
 */
package hua.recognition.circle.view;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.wauui.dshtn.wa.R;

import hua.recognition.circle.activity.PrivacyActivity;

/** The first-run dialog that asks the user to accept the privacy policy and the user agreement. */
public final class StartupDialog {
    private static final String PREFS = "startup";
    private static final String AGREED = "agreed";

    public interface Callback {
        void onConfirm();

        void onCancel();
    }

    private StartupDialog() {
    }

    /** Shows the dialog unless it was confirmed before; returns whether it showed. */
    public static boolean showIfNeeded(Activity activity, Callback callback) {
        SharedPreferences sp = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // The stored flag is the only check. Once it is true, nothing shows and neither callback
        // runs, so the caller must act on the false return itself.
        if (sp.getBoolean(AGREED, false)) return false;
        SpannableStringBuilder text = new SpannableStringBuilder(activity.getString(R.string.startup_message));
        // Each link is placed by searching the message for its title. R.string.startup_message
        // must contain both titles exactly, or that link is missing.
        link(text, activity.getString(R.string.privacy_policy), () -> PrivacyActivity.start(activity, 0));
        link(text, activity.getString(R.string.user_agreement), () -> PrivacyActivity.start(activity, 1));
        TextView message = new TextView(activity);
        // 20 dp in pixels: at density 3.0 this is 60 px on left, top and right, with no bottom
        // padding.
        int pad = (int) (20 * activity.getResources().getDisplayMetrics().density);
        message.setPadding(pad, pad, pad, 0);
        message.setText(text);
        // Without LinkMovementMethod, the ClickableSpans in a TextView do not respond to taps.
        message.setMovementMethod(LinkMovementMethod.getInstance());
        // Made non-cancelable so back or a tap outside cannot dismiss it; only the two buttons
        // close it.
        new AlertDialog.Builder(activity)
                .setTitle(R.string.startup_title)
                .setView(message)
                .setCancelable(false)
                .setPositiveButton(R.string.agree, (d, w) -> {
                    // The flag is saved before onConfirm runs, so anything the callback triggers
                    // already sees the user as agreed.
                    sp.edit().putBoolean(AGREED, true).apply();
                    callback.onConfirm();
                })
                .setNegativeButton(R.string.disagree, (d, w) -> callback.onCancel())
                .show();
        return true;
    }

    private static void link(SpannableStringBuilder text, String word, Runnable onClick) {
        // indexOf finds only the first occurrence. When the word is absent it returns -1, and the
        // text is left without that link.
        int start = text.toString().indexOf(word);
        if (start < 0) return;
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps the span from growing when text is inserted at either
        // edge.
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                onClick.run();
            }
        }, start, start + word.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
