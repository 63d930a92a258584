/*
 * Runs a camera screen that shows a live preview and offers tap-to-focus, a flash toggle, a camera
 * switch, taking a photo and picking one from the gallery. Whichever image results, its path goes
 * to RecognitionActivity with a fixed title. The preview is built only once the CAMERA permission
 * is held; until then an empty view offers to request it. Every handler checks cameraView first,
 * because it stays null until the runnable posted by setupCameraView runs.
 */
package hua.recognition.circle.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.activity.result.ActivityResultLauncher;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.quexin.pickmedialib.ImageUtils;
import com.quexin.pickmedialib.result.contract.MediaPickerContract;
import com.quexin.pickmedialib.setting.MediaPickerSetting;
import com.quexin.pickmedialib.utils.permission.PermissionHelper;
import com.zero.magicshow.core.widget.CameraFocusView;
import com.zero.magicshow.core.widget.MagicCameraView2;

import lib.permissions.util.PermissionUtils;

import hua.recognition.circle.App;
import hua.recognition.circle.R;
import hua.recognition.circle.ad.AdActivity;

public final class RecognitionPhotographActivity extends AdActivity {

  /**
   * Null until setupCameraView's posted runnable creates it, and never created while the camera
   * permission is missing.
   */
  private MagicCameraView2 cameraView;

  @Override
  protected int getLayoutResId() {
    return com.wauui.dshtn.wa.R.layout.activity_recognition_photograph;
  }

  @Override
  protected void initViews() {
    // The toggle's new selected state is whatever switchFlash returns for the inverse of the
    // current state, so an unselected toggle asks for flash on and shows the lit icon only if the
    // engine reports success. With no camera or engine the state becomes false.
    findViewById(R.id.flashToggle).setOnClickListener(v -> {
      ((QMUIAlphaImageButton)findViewById(R.id.flashToggle)).setSelected(
          cameraView != null && cameraView.getCameraEngine2() != null
              && cameraView.getCameraEngine2().switchFlash(
              !((QMUIAlphaImageButton)findViewById(R.id.flashToggle)).isSelected()));
      ((QMUIAlphaImageButton)findViewById(R.id.flashToggle))
          .setImageResource(((QMUIAlphaImageButton)findViewById(R.id.flashToggle)).isSelected() ? com.wauui.dshtn.wa.R.mipmap.ic_photograph_flash: com.wauui.dshtn.wa.R.mipmap.ic_photograph_flash_f);
    });

    // Before switching camera, the flash toggle is reset to unselected with the unlit icon. The
    // camera is switched only if one exists.
    findViewById(R.id.flashOff).setOnClickListener(v -> {
      ((QMUIAlphaImageButton)findViewById(R.id.flashToggle)).setSelected(false);
      ((QMUIAlphaImageButton)findViewById(R.id.flashToggle)).setImageResource(com.wauui.dshtn.wa.R.mipmap.ic_photograph_flash_f);
      if (cameraView != null) cameraView.switchCamera();
    });

    // Clickability is restored at the end of the take-photo listener, on the UI thread, after the
    // bitmap has been saved.
    findViewById(R.id.shutterButton).setOnClickListener(v -> {
      // 避免短时间点多次
      findViewById(R.id.shutterButton).setClickable(false);
      // Clickable again once the saved photo is handed on, or at once with no camera.
      if (cameraView != null && cameraView.getCameraEngine2() != null) cameraView.getCameraEngine2().takePicture();
      else findViewById(R.id.shutterButton).setClickable(true);
    });

    findViewById(R.id.backView).setOnClickListener(v -> finish());

    // Registered here during initViews because AndroidX requires result launchers to be registered
    // before the activity reaches STARTED.
    ActivityResultLauncher<MediaPickerSetting> pickerPicture = registerForActivityResult(
        new MediaPickerContract(), mediaItem -> {
          // A failed or cancelled pick does nothing.
          if (mediaItem.isSuccess()) {
            RecognitionActivity.starter.start(RecognitionPhotographActivity.this, "拍照识别",
                mediaItem.getPath());
          }
        });
    findViewById(R.id.pickPictureButton).setOnClickListener(v -> {
      MediaPickerSetting setting = new MediaPickerSetting();
      setting.picture();
      pickerPicture.launch(setting);
    });

    // When the permission is missing, the empty view stays up and the preview is built only from
    // the grant callback below.
    if (PermissionUtils.isGranted(this, Manifest.permission.CAMERA)) {
      setupCameraView();
    } else {
      ((QMUIEmptyView) findViewById(R.id.empty_view)).show(false, "未授予相机权限，无法使用相机。", "", "去授权",
          v -> {
            // On grant the empty view switches to a loading state, which setupCameraView hides
            // again straight away. On denial the callback's default behaviour is used.
            PermissionHelper.requestPermission(
                RecognitionPhotographActivity.this,
                "用于拍摄图片进行识别",
                new PermissionHelper.Callback() {
                  @Override
                  public void onDenied() {
                    PermissionHelper.Callback.DefaultImpls.onDenied(this);
                  }

                  @Override
                  public void onGranted() {
                    ((QMUIEmptyView) findViewById(R.id.empty_view)).show(true, "加载中...",
                        null, null, null);
                    setupCameraView();
                  }
                }, Manifest.permission.CAMERA);
          });
    }

    ((ImageView) findViewById(R.id.iconView)).setColorFilter(Color.parseColor("#5E9946"));
  }

  /**
   * Wires tap-to-focus on the preview container, then defers creating the camera view to a posted
   * runnable. That view starts with a 4:3 ratio, and its photo listener saves each shot and opens
   * recognition.
   */
  @SuppressLint("ClickableViewAccessibility")
  private void setupCameraView() {

    ((QMUIEmptyView) findViewById(R.id.empty_view)).hide();

    // 识别预览区域
    findViewById(R.id.magicPreviewContainer).setOnTouchListener((v, event) -> {
      // Only ACTION_DOWN starts a focus. Returning false leaves the touch unconsumed.
      if (event.getAction() == MotionEvent.ACTION_DOWN) {
        if (null != cameraView) {
          ((CameraFocusView) findViewById(R.id.cameraFocusView)).beginFocus(event.getX(), event.getY());
          if (cameraView != null && cameraView.getCameraEngine2() != null) {
            // The focus indicator begun above is ended by the callback passed here.
            cameraView.getCameraEngine2()
                .focusOnTouch(200, 200, event.getX(), event.getY(),
                    () -> ((CameraFocusView) findViewById(R.id.cameraFocusView)).endFocus());
          }
        }
      }
      return false;
    });

    // 添加相机预览
    findViewById(R.id.magicPreviewContainer).post(() -> {
      ((FrameLayout) findViewById(R.id.magicPreviewContainer)).removeAllViews();
      cameraView = new MagicCameraView2(mContext);
      cameraView.setZOrderOnTop(false);
      // The F suffix makes this float division, about 1.333; plain 4 / 3 would be integer 1.
      cameraView.setRatio(4 / 3F);
      // Each captured bitmap first resets the flash toggle to off, then is written to the app's
      // image path on a new thread so the save does not block the UI.
      cameraView.setTakePhotoListener(bitmap -> {
        ((QMUIAlphaImageButton)findViewById(R.id.flashToggle)).setSelected(false);
        ((QMUIAlphaImageButton)findViewById(R.id.flashToggle)).setImageResource(com.wauui.dshtn.wa.R.mipmap.ic_photograph_flash_f);

        // 在子线程中保存照片，完成后回到主线程
        new Thread(() -> {
          String imagePath =
              ImageUtils.saveBitmap(
                  mContext,
                  bitmap,
                  App.getInstance().getImgPath()
              );
          // Back on the UI thread because re-enabling the button and starting an activity both
          // touch views and the activity.
          runOnUiThread(() -> {
            findViewById(R.id.shutterButton).setClickable(true);
            RecognitionActivity.starter.start(RecognitionPhotographActivity.this, "拍照识别",
                imagePath);
          });
        }).start();
      });

      ((FrameLayout) findViewById(R.id.magicPreviewContainer)).addView(cameraView);
    });
  }


}
