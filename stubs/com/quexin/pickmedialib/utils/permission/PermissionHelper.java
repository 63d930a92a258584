// Stand-in for the media picker library's permission helper: asks for the permissions through the
// activity's result registry and reports the grant or the denial.
package com.quexin.pickmedialib.utils.permission;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import java.util.Map;

public final class PermissionHelper {
    public interface Callback {
        void onGranted();

        void onDenied();

        final class DefaultImpls {
            private DefaultImpls() {
            }

            public static void onDenied(Callback callback) {
            }
        }
    }

    private PermissionHelper() {
    }

    public static void requestPermission(ComponentActivity activity, String reason, Callback callback, String... permissions) {
        ActivityResultLauncher<String[]>[] launcher = new ActivityResultLauncher[1];
        launcher[0] = activity.getActivityResultRegistry().register("permission" + System.nanoTime(),
                new ActivityResultContracts.RequestMultiplePermissions(), (Map<String, Boolean> result) -> {
                    launcher[0].unregister();
                    if (!result.isEmpty() && !result.containsValue(false)) callback.onGranted();
                    else callback.onDenied();
                });
        launcher[0].launch(permissions);
    }
}
