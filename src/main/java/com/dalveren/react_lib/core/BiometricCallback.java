package com.dalveren.react_lib.core;

/** Outcome of a fingerprint prompt started by BiometricChecker.Builder. */
public interface BiometricCallback {
    void onSucceeded();
    /** One attempt did not match; the prompt keeps listening. */
    void onFailed();
    void onCancel();
    /** Too many attempts: the sensor is locked. */
    void onLock();
    void onHwUnavailable();
    void onNoneEnrolled();
    /** The enrolled fingerprints changed since the key was made. */
    void onDataChange();
    void log(String message);
}
