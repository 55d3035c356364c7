package com.dalveren.react_lib.core;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;

/**
 * Checks whether the device can verify the user by biometrics: 1 when a fingerprint sensor is
 * present and a fingerprint is enrolled, -1 when the sensor is present but nothing is enrolled,
 * -2 when the device has no usable sensor.
 */
public class BiometricChecker {

    public static final int AVAILABLE = 1;
    public static final int NONE_ENROLLED = -1;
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
            return NOT_SUPPORTED;
        }
    }
}
