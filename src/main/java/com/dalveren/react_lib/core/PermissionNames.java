package com.dalveren.react_lib.core;

import android.Manifest;
import android.os.Build;

/**
 * Android permission names that depend on the platform version.
 */
public final class PermissionNames {

    private PermissionNames() {
    }

    /** Reading the user's pictures: READ_MEDIA_IMAGES from Android 13, READ_EXTERNAL_STORAGE before. */
    public static String galleryPermission() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE;
    }
}
