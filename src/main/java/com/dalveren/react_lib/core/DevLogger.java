package com.dalveren.react_lib.core;

/**
 * Log line of the web cache's dev mode (the web interface's isDevMode).
 */
public class DevLogger {
    public static final String TAG = "WebSDK";

    public static void log(String msg) {
        AdapterCore.getLogHandler().d(TAG, msg);
    }
}
