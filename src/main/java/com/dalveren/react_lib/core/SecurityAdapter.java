package com.dalveren.react_lib.core;

/**
 * The app's security slot of AdapterCore; starts and logs like the default, with its own log tag.
 */
public class SecurityAdapter extends DefaultDebugInfo {

    public static final String TAG = "SecurityAdapter";

    @Override
    public void onStart() {
        AdapterCore.getLogHandler().d(TAG, "onStart");
    }

    @Override
    public void onLog(String str) {
        AdapterCore.getLogHandler().d(TAG, str);
    }
}
