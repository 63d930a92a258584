// Stand-in for the media picker library: picks up to maxCount items of a type through the system's
// content chooser; the result carries the request code of the options it was launched with.
package com.quexin.pickmedialib;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.contract.ActivityResultContract;

import java.util.ArrayList;

public class PickerContract extends ActivityResultContract<PickerOptions, PickerResult> {
    private Context context;
    private int requestCode;

    @Override
    public Intent createIntent(Context context, PickerOptions input) {
        this.context = context;
        this.requestCode = input.requestCode;
        return new Intent(Intent.ACTION_GET_CONTENT).setType(input.mimeType).addCategory(Intent.CATEGORY_OPENABLE)
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, input.maxCount > 1);
    }

    @Override
    public PickerResult parseResult(int resultCode, Intent intent) {
        ArrayList<MediaModel> list = new ArrayList<>();
        if (resultCode == Activity.RESULT_OK && intent != null) {
            ClipData clip = intent.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) add(list, clip.getItemAt(i).getUri());
            } else if (intent.getData() != null) {
                add(list, intent.getData());
            }
        }
        return new PickerResult(requestCode, list);
    }

    private void add(ArrayList<MediaModel> list, Uri uri) {
        String path = FileUtils.toPath(context, uri);
        if (path != null) list.add(new MediaModel(path, uri.getLastPathSegment()));
    }
}
