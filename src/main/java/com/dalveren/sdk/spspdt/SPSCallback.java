package com.dalveren.sdk.spspdt;

/** Events of the older SDK interface, under the device-fingerprint names. */
public interface SPSCallback {
    void isReady(boolean successful);

    void onGetDeviceFingerprintFail(int resultCode, String failReason);

    void onGetDeviceFingerprintSuccess(String deviceFingerprint);

    void onVerifyCertificationFail(String failReason);

    void pollResult(SPSType type);

    void spsLog(int level, String message);
}
