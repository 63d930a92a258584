/*
 * Wraps one private SharedPreferences file, named at construction, and reads and writes int values
 * in it.
 */
package hua.recognition.circle.api;

import android.content.Context;
import android.content.SharedPreferences;

/** Numbers kept in one named SharedPreferences file. */
public class SpHelper {
    private final SharedPreferences sp;

    public SpHelper(Context context, String name) {
        sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public int getInt(String key, int defValue) {
        return sp.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        // apply returns at once and writes to disk in the background, while getInt sees the new
        // value right away.
        sp.edit().putInt(key, value).apply();
    }

    public void clear() {
        // Removes every key in this file, including keys written outside this class.
        sp.edit().clear().apply();
    }
}
