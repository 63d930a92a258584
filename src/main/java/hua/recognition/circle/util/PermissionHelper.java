/*
 * Adapts the pick-media library's PermissionHelper to a one-method callback. request passes the
 * permissions along with an empty string argument and forwards onGranted to the caller.
 */
package hua.recognition.circle.util;

import androidx.activity.ComponentActivity;

/** Asks for permissions and runs the callback when all are granted. */
public final class PermissionHelper {
    public interface PermissionCallback {
        void onGranted();
    }

    private PermissionHelper() {
    }

    public static void request(ComponentActivity activity, PermissionCallback callback, String... permissions) {
        com.quexin.pickmedialib.utils.permission.PermissionHelper.requestPermission(activity, "",
                new com.quexin.pickmedialib.utils.permission.PermissionHelper.Callback() {
                    @Override
                    public void onGranted() {
                        callback.onGranted();
                    }

                    @Override
                    public void onDenied() {
                        // Calls the library interface's default onDenied through DefaultImpls, the
                        // form Java uses to reach a Kotlin interface's default method. The
                        // caller's callback hears nothing on denial.
                        com.quexin.pickmedialib.utils.permission.PermissionHelper.Callback.DefaultImpls.onDenied(this);
                    }
                }, permissions);
    }
}
