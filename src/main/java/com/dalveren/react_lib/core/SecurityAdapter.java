package com.dalveren.react_lib.core;

/**
 * The app's security slot of AdapterCore, standing in for the security SDK; starts and logs like the
 * default, with its own log tag. describe answers the device fingerprint.
 */
public class SecurityAdapter extends DefaultDebugInfo {

    public static final String TAG = "SecurityAdapter";

    @Override
    public void onStart() {
        AdapterCore.getLogHandler().d(TAG, "onStart");
    }

    @Override
    public String describe(boolean z, boolean z2) {
        return getDeviceFingerprint();
    }

    @Override
    public void onLog(String str) {
        AdapterCore.getLogHandler().d(TAG, str);
    }
}
