/*
 * Copies five R.id values into static constants, and the private constructor keeps the class from
 * being instantiated.
 */
package hua.recognition.circle;

import com.wauui.dshtn.wa.R;

/** The ids of the views TestFragment looks up. */
public final class ViewIds {
    public static final int topbar = R.id.topbar;
    public static final int btnSelectAny = R.id.btnSelectAny;
    public static final int btnSelectImages = R.id.btnSelectImages;
    public static final int btnSelectVideos = R.id.btnSelectVideos;
    public static final int btnSelectAudios = R.id.btnSelectAudios;

    private ViewIds() {
    }
}
