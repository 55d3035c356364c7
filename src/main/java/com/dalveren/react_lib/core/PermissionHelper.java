package com.dalveren.react_lib.core;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.util.SparseArray;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import io.reactivex.Observable;

/**
 * Per-activity permission requests: keeps each request's callback under its request code until the
 * activity hands the result back.
 */
public class PermissionHelper {

    private final SparseArray<PermissionResultCallback> callbacks = new SparseArray<>();
    private final SparseArray<String[]> requested = new SparseArray<>();
    private Activity activity;

    public PermissionHelper() {
    }

    public PermissionHelper(Activity activity) {
        this.activity = activity;
    }

    /** Asks the bound activity for the permission; emits true once granted, false when denied. */
    public Observable<Boolean> request(String permission) {
        return Observable.create(e -> requestPermission(activity, 16058, new String[]{permission}, new PermissionCallback() {
            @Override public void onPermissionGranted() { e.onNext(true); e.onComplete(); }
            @Override public void onPermissionDeniedWithSystemPopUp() { e.onNext(false); e.onComplete(); }
            @Override public void onPermissionDeniedWithoutSystemPopUp() { e.onNext(false); e.onComplete(); }
        }));
    }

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

    /** The outcome of {@link #requestPermission}: granted, denied (the system may ask again), or denied for good. */
    public interface PermissionCallback {
        void onPermissionGranted();

        void onPermissionDeniedWithSystemPopUp();

        void onPermissionDeniedWithoutSystemPopUp();
    }

    /** Asks for the permissions not yet held through the activity's {@link PermissionRequester}; all held: granted at once. */
    public static void requestPermission(Activity activity, int requestCode, String[] permissions, PermissionCallback callback) {
        boolean held = true;
        for (String p : permissions) {
            held &= ContextCompat.checkSelfPermission(activity, p) == PackageManager.PERMISSION_GRANTED;
        }
        if (held || !(activity instanceof PermissionRequester)) {
            if (held) callback.onPermissionGranted();
            else ActivityCompat.requestPermissions(activity, permissions, requestCode);
            return;
        }
        ((PermissionRequester) activity).requestPermissions(permissions, requestCode, (code, names, results) -> {
            boolean granted = results.length > 0;
            boolean askAgain = false;
            for (int i = 0; i < results.length; i++) {
                if (results[i] != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                    askAgain |= ActivityCompat.shouldShowRequestPermissionRationale(activity, names[i]);
                }
            }
            if (granted) callback.onPermissionGranted();
            else if (askAgain) callback.onPermissionDeniedWithSystemPopUp();
            else callback.onPermissionDeniedWithoutSystemPopUp();
            return true;
        });
    }
}
