// Stand-in for the media picker library: the items of one PickerContract pick.
package com.quexin.pickmedialib;

import java.util.ArrayList;

public class PickerResult {
    private final int requestCode;
    private final ArrayList<MediaModel> list;

    PickerResult(int requestCode, ArrayList<MediaModel> list) {
        this.requestCode = requestCode;
        this.list = list;
    }

    public boolean isSuccess() {
        return !list.isEmpty();
    }

    public int getRequestCode() {
        return requestCode;
    }

    public ArrayList<MediaModel> getList() {
        return list;
    }
}
