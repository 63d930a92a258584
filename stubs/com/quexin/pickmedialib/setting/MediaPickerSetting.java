// Stand-in for the media picker library (not served by any registry): what MediaPickerContract picks.
package com.quexin.pickmedialib.setting;

public class MediaPickerSetting {
    private String mimeType = "*/*";

    public MediaPickerSetting picture() {
        mimeType = "image/*";
        return this;
    }

    public String getMimeType() {
        return mimeType;
    }
}
