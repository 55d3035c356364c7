/*
 * Adapts Android's Log class to Logger2 for messages that carry a throwable. Each level method
 * passes the tag, message and throwable to the matching Log call. log instead routes through
 * LogHelper.logWarning with this instance, so that helper decides which level method runs.
 */
package com.dalveren.react_lib.core;

import android.util.Log;

import androidx.annotation.NonNull;

public class ThrowableLogger implements Logger2 {
    @Override
    public void d(@NonNull String tag, @NonNull String message, @NonNull Throwable th) {
        Log.d(tag, message, th);
    }

    @Override
    public void e(@NonNull String tag, @NonNull String message, @NonNull Throwable th) {
        Log.e(tag, message, th);
    }

    @Override
    public void log(String tag, String message, Throwable th) {
        LogHelper.logWarning(this, tag, message, th);
    }

    @Override
    public void i(@NonNull String tag, @NonNull String message, @NonNull Throwable th) {
        Log.i(tag, message, th);
    }

    @Override
    public void v(@NonNull String tag, @NonNull String message, @NonNull Throwable th) {
        Log.v(tag, message, th);
    }

    @Override
    public void w(@NonNull String tag, @NonNull String message, @NonNull Throwable th) {
        Log.w(tag, message, th);
    }
}
