package com.dalveren.react_lib.core;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * The permission request the main screen makes once the version check lets the app go on: asks
 * for the permissions the app declares in its manifest that are not granted yet.
 */
public class PermissionRequest {
    public static final int REQUEST_CODE = 1001;

    /** True while a permission the app declares is not granted yet (a request will show). */
    public static boolean checkPermission(Activity activity) {
        return ActivityUtil.isActivityValid(activity) && !missingPermissions(activity).isEmpty();
    }

    public static void requestPermissions(Activity activity) {
        if (!ActivityUtil.isActivityValid(activity)) {
            return;
        }
        List<String> missing = missingPermissions(activity);
        if (!missing.isEmpty()) {
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE);
        }
    }

    private static List<String> missingPermissions(Activity activity) {
        List<String> missing = new ArrayList<>();
        try {
            PackageInfo info = activity.getPackageManager()
                    .getPackageInfo(activity.getPackageName(), PackageManager.GET_PERMISSIONS);
            if (info.requestedPermissions != null) {
                for (String permission : info.requestedPermissions) {
                    if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                        missing.add(permission);
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            Logger4.warn("PermissionRequest", "package not found: " + e.getMessage());
        }
        return missing;
    }
}
