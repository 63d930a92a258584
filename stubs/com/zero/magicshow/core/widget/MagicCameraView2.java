// Plain stand-in for the camera widget (a device): no camera is opened. A picture is a solid frame
// in the colour of the camera in use (back: green, front: blue) at the set ratio, handed to the
// take-photo listener; flash is only there on the back camera.
package com.zero.magicshow.core.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.SurfaceView;

public class MagicCameraView2 extends SurfaceView {
    public interface TakePhotoListener {
        void onTakePhoto(Bitmap bitmap);
    }

    public class CameraEngine2 {
        public boolean switchFlash(boolean on) {
            flash = on && !front;
            return flash;
        }

        public void takePicture() {
            Bitmap frame = Bitmap.createBitmap(640, Math.round(640 * ratio), Bitmap.Config.ARGB_8888);
            frame.eraseColor(front ? Color.rgb(40, 90, 200) : Color.rgb(60, 160, 70));
            if (listener != null) post(() -> listener.onTakePhoto(frame));
        }

        public void focusOnTouch(int width, int height, float x, float y, Runnable done) {
            postDelayed(done, 300);
        }
    }

    private final CameraEngine2 engine = new CameraEngine2();
    private TakePhotoListener listener;
    private float ratio = 4 / 3F;
    private boolean front;
    private boolean flash;

    public MagicCameraView2(Context context) {
        super(context);
        setBackgroundColor(Color.DKGRAY);
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }

    public void setTakePhotoListener(TakePhotoListener listener) {
        this.listener = listener;
    }

    public void switchCamera() {
        front = !front;
        flash = false;
    }

    public CameraEngine2 getCameraEngine2() {
        return engine;
    }
}
