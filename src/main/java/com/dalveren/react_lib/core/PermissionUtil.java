package com.dalveren.react_lib.core;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/** Camera permission of the facial screens; the request comes back under request code 1000. */
public final class PermissionUtil {
    public static final String[] CAMERA_PERMISSIONS = {Manifest.permission.CAMERA};
    public static final int REQUEST_CODE = 1000;

    private PermissionUtil() {
    }

    public static boolean hasCameraPermission(Context context) {
        for (String permission : CAMERA_PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) return false;
        }
        return true;
    }

    public static void requestCameraPermission(Activity activity) {
        ActivityCompat.requestPermissions(activity, CAMERA_PERMISSIONS, REQUEST_CODE);
    }
}
