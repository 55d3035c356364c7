package com.dalveren.react_lib.core;

import android.util.Log;

/**
 * Static log facade of the media and identity SDKs: tagged messages at info and debug level,
 * errors with their throwable.
 */
public final class Logger5 {
    private static final String TAG = "MediaSDK";

    private Logger5() {
    }

    public static void log(String tag, String msg) {
        Log.i(tag == null || tag.isEmpty() ? TAG : tag, String.valueOf(msg));
    }

    public static void debug(String tag, String msg) {
        Log.d(tag == null || tag.isEmpty() ? TAG : tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        debug(tag, msg);
    }

    public static void error(Throwable e, String msg) {
        Log.e(TAG, String.valueOf(msg), e);
    }
}
