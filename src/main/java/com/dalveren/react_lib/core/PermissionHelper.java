package com.dalveren.react_lib.core;

import android.app.Activity;
import android.util.SparseArray;

import androidx.core.app.ActivityCompat;

/**
 * Per-activity permission requests: keeps each request's callback under its request code until the
 * activity hands the result back.
 */
public class PermissionHelper {

    private final SparseArray<PermissionResultCallback> callbacks = new SparseArray<>();
    private final SparseArray<String[]> requested = new SparseArray<>();

    public void requestPermissions(Activity activity, int requestCode, String[] permissions, PermissionResultCallback callback) {
        if (callback != null) {
            callbacks.put(requestCode, callback);
            requested.put(requestCode, permissions);
        }
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, int[] grantResults) {
        PermissionResultCallback callback = callbacks.get(requestCode);
        if (callback == null) {
            return;
        }
        String[] permissions = requested.get(requestCode);
        callbacks.remove(requestCode);
        requested.remove(requestCode);
        callback.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
