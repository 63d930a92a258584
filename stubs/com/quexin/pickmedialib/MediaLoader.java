// Stand-in for the media picker library's loader: reads the device's videos from MediaStore off
// the main thread and hands them back on it.
package com.quexin.pickmedialib;

import android.app.Activity;
import android.database.Cursor;
import android.provider.MediaStore;

import java.util.ArrayList;

public final class MediaLoader {
    public interface Callback {
        void onLoaded(ArrayList<MediaModel> list);
    }

    private MediaLoader() {
    }

    public static void loadVideos(Activity activity, Callback callback) {
        new Thread(() -> {
            ArrayList<MediaModel> list = new ArrayList<>();
            String[] columns = {MediaStore.Video.Media.DATA, MediaStore.Video.Media.DISPLAY_NAME};
            try (Cursor c = activity.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    columns, null, null, MediaStore.Video.Media.DATE_ADDED + " DESC")) {
                while (c != null && c.moveToNext()) list.add(new MediaModel(c.getString(0), c.getString(1)));
            } catch (Exception ignored) {
                // no media store: no videos
            }
            activity.runOnUiThread(() -> callback.onLoaded(list));
        }).start();
    }
}
