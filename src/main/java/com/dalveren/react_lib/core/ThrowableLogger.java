package com.dalveren.react_lib.core;

import android.util.Log;

import androidx.annotation.NonNull;

/**
 * Each level goes straight to android.util.Log with the throwable attached. Only log() differs: it
 * goes through LogHelper.logWarning.
 */
public class ThrowableLogger implements Logger2 {
    @Override
    public void d(@NonNull String str, @NonNull String str2, @NonNull Throwable th) {
        Log.d(str, str2, th);
    }

    @Override
    public void e(@NonNull String str, @NonNull String str2, @NonNull Throwable th) {
        Log.e(str, str2, th);
    }

    @Override
    public void log(String str, String str2, Throwable th) {
        LogHelper.logWarning(this, str, str2, th);
    }

    @Override
    public void i(@NonNull String str, @NonNull String str2, @NonNull Throwable th) {
        Log.i(str, str2, th);
    }

    @Override
    public void v(@NonNull String str, @NonNull String str2, @NonNull Throwable th) {
        Log.v(str, str2, th);
    }

    @Override
    public void w(@NonNull String str, @NonNull String str2, @NonNull Throwable th) {
        Log.w(str, str2, th);
    }
}
