// Stand-in for the media picker library: what PickerContract picks.
package com.quexin.pickmedialib;

public class PickerOptions {
    String mimeType = "*/*";
    int maxCount = 1;
    int requestCode;

    public void setTypeImage() {
        mimeType = "image/*";
    }

    public void setTypeVideo() {
        mimeType = "video/*";
    }

    public void setTypeAudio() {
        mimeType = "audio/*";
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }
}
