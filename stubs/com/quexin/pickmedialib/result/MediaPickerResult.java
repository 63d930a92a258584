// Stand-in for the media picker library: the result of one MediaPickerContract pick.
package com.quexin.pickmedialib.result;

public class MediaPickerResult {
    private final String path;

    public MediaPickerResult(String path) {
        this.path = path;
    }

    public boolean isSuccess() {
        return path != null;
    }

    public String getPath() {
        return path;
    }
}
