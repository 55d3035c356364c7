/*
 * Adapts Android's Log class to the LoggerBase interface. Most levels pass the tag and message
 * straight to the matching Log call. The warning-with-throwable and logThrowable methods instead
 * hand this logger to LoggerBaseDefaults, so their output depends on that helper.
 */
package com.dalveren.react_lib.core;

import android.util.Log;

import androidx.annotation.NonNull;

/**
 * Android style logger
 */
public class AndroidLogger implements LoggerBase {

    @Override
    public void e(@NonNull String tag, @NonNull String msg) {
        Log.e(tag, msg);
    }

    @Override
    public void w(@NonNull String tag, @NonNull String msg) {
        Log.w(tag, msg);

    }

    @Override
    public void e(@NonNull String tag, @NonNull String msg, Throwable tr) {
        Log.e(tag, msg, tr);
    }

    @Override
    public void d(@NonNull String tag, @NonNull String msg) {
        Log.d(tag, msg);
    }

    @Override
    public void i(@NonNull String tag, @NonNull String msg) {
        Log.i(tag, msg);
    }

    @Override
    public void v(@NonNull String tag, @NonNull String msg) {
        Log.v(tag, msg);
    }

    @Override
    public void w(String tag, String message, Throwable e) {
        // Passes this instance so the shared default can call back into the level methods above.
        LoggerBaseDefaults.w(this, tag, message, e);
    }

    @Override
    public void logThrowable(String tag, String message, Throwable reason) {
        LoggerBaseDefaults.logThrowable(this, tag, message, reason);
    }

    @Override
    public void wtf(@NonNull String tag, @NonNull String msg) {
        Log.wtf(tag, msg);
    }

}
