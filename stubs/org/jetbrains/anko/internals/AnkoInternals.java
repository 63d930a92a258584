// Stand-in for Anko's AnkoInternals (not served by any registry): starts an activity with pairs as extras.
package org.jetbrains.anko.internals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.io.Serializable;

import kotlin.Pair;

public final class AnkoInternals {
    private AnkoInternals() {
    }

    public static void internalStartActivity(Context ctx, Class<? extends Activity> activity, Pair[] params) {
        Intent intent = new Intent(ctx, activity);
        for (Pair p : params) {
            Object v = p.getSecond();
            // Non-string values go in as Serializable extras, where Anko puts typed extras such as
            // Int.
            if (v instanceof String) intent.putExtra((String) p.getFirst(), (String) v);
            else intent.putExtra((String) p.getFirst(), (Serializable) v);
        }
        if (!(ctx instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ctx.startActivity(intent);
    }
}
