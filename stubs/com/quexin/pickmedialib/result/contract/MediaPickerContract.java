// Stand-in for the media picker library: picks one item through the system's content chooser and
// hands back a file path.
package com.quexin.pickmedialib.result.contract;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;

import com.quexin.pickmedialib.FileUtils;
import com.quexin.pickmedialib.result.MediaPickerResult;
import com.quexin.pickmedialib.setting.MediaPickerSetting;

public class MediaPickerContract extends ActivityResultContract<MediaPickerSetting, MediaPickerResult> {
    private Context context;

    @Override
    public Intent createIntent(Context context, MediaPickerSetting input) {
        this.context = context;
        return new Intent(Intent.ACTION_GET_CONTENT).setType(input.getMimeType()).addCategory(Intent.CATEGORY_OPENABLE);
    }

    @Override
    public MediaPickerResult parseResult(int resultCode, Intent intent) {
        if (resultCode != Activity.RESULT_OK || intent == null || intent.getData() == null) return new MediaPickerResult(null);
        return new MediaPickerResult(FileUtils.toPath(context, intent.getData()));
    }
}
