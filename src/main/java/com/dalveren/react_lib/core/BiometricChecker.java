package com.dalveren.react_lib.core;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.CancellationSignal;

/**
 * Checks whether the device can verify the user by biometrics: 1 when a fingerprint sensor is
 * present and a fingerprint is enrolled, 0 when the sensor is present but nothing is enrolled,
 * -1 when the state cannot be read, -2 when the device has no usable sensor. A Builder runs the
 * fingerprint prompt.
 */
public class BiometricChecker {

    public static final int AVAILABLE = 1;
    public static final int NONE_ENROLLED = 0;
    public static final int ERROR = -1;
    public static final int NOT_SUPPORTED = -2;

    public static int check(Context context) {
        if (context == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return NOT_SUPPORTED;
        }
        FingerprintManager manager = (FingerprintManager) context.getSystemService(Context.FINGERPRINT_SERVICE);
        try {
            if (manager == null || !manager.isHardwareDetected()) {
                return NOT_SUPPORTED;
            }
            return manager.hasEnrolledFingerprints() ? AVAILABLE : NONE_ENROLLED;
        } catch (SecurityException e) {
            AdapterCore.getLogHandler().w("BiometricChecker", "no permission to read the fingerprint state", e);
            return ERROR;
        }
    }

    private final Activity activity;
    private final BiometricCallback callback;
    private final int themeColor;
    private final CancellationSignal signal = new CancellationSignal();
    private AlertDialog dialog;
    private boolean finished;

    private BiometricChecker(Builder builder) {
        activity = builder.activity;
        callback = builder.callback;
        themeColor = builder.themeColor;
    }

    private void start() {
        int state = check(activity);
        callback.log("biometric_state_" + state);
        if (state == NONE_ENROLLED) {
            callback.onNoneEnrolled();
            return;
        }
        if (state != AVAILABLE) {
            callback.onHwUnavailable();
            return;
        }
        dialog = new AlertDialog.Builder(activity)
                .setNegativeButton(android.R.string.cancel, (d, which) -> {
                    cancel();
                    callback.onCancel();
                })
                .setCancelable(false)
                .show();
        if (themeColor != 0) {
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(themeColor);
        }
        activity.getSystemService(FingerprintManager.class).authenticate(null, signal, 0, new FingerprintManager.AuthenticationCallback() {
            @Override
            public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                finish();
                callback.onSucceeded();
            }

            @Override
            public void onAuthenticationFailed() {
                callback.onFailed();
            }

            @Override
            public void onAuthenticationError(int errorCode, CharSequence errString) {
                if (finished) {
                    return;
                }
                finish();
                callback.log("biometric_error_" + errorCode);
                if (errorCode == FingerprintManager.FINGERPRINT_ERROR_LOCKOUT || errorCode == FingerprintManager.FINGERPRINT_ERROR_LOCKOUT_PERMANENT) {
                    callback.onLock();
                } else {
                    callback.onCancel();
                }
            }
        }, null);
    }

    private void finish() {
        finished = true;
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /** Stops listening and closes the prompt; no further callback follows. */
    public void cancel() {
        finish();
        signal.cancel();
    }

    public static class Builder {
        private final Activity activity;
        private BiometricCallback callback;
        private int themeColor;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setCallback(BiometricCallback callback) {
            this.callback = callback;
            return this;
        }

        public Builder setThemeColor(int color) {
            this.themeColor = color;
            return this;
        }

        /** Shows the prompt and listens for a fingerprint. */
        public BiometricChecker start() {
            BiometricChecker checker = new BiometricChecker(this);
            checker.start();
            return checker;
        }
    }
}
