/*
 * Implements LoggerBase by passing each tag-and-message call straight to the Logger4 method of the
 * same level. The three-argument e, w and logThrowable variants instead go through
 * LoggerBaseDefaults with this adapter as the receiver, so their output follows those defaults
 * rather than calling Logger4 directly.
 */
package com.dalveren.react_lib.core;

import androidx.annotation.NonNull;

public class LoggerAdapter implements LoggerBase {
    @Override
    public void v(@NonNull String tag, @NonNull String message) {
        Logger4.v(tag, message);
    }

    @Override
    public void d(@NonNull String tag, @NonNull String message) {
        Logger4.d(tag, message);
    }

    @Override
    public void i(@NonNull String tag, @NonNull String message) {
        Logger4.i(tag, message);
    }

    @Override
    public void w(@NonNull String tag, @NonNull String message) {
        Logger4.w(tag, message);
    }

    @Override
    public void e(@NonNull String tag, @NonNull String message) {
        Logger4.e(tag, message);
    }

    @Override
    public void wtf(@NonNull String tag, @NonNull String message) {
        Logger4.wtf(tag, message);
    }

    @Override
    public void e(String tag, String message, Throwable throwable) {
        LoggerBaseDefaults.e(this, tag, message, throwable);
    }

    @Override
    public void w(String tag, String message, Throwable throwable) {
        LoggerBaseDefaults.w(this, tag, message, throwable);
    }

    @Override
    public void logThrowable(String tag, String message, Throwable throwable) {
        LoggerBaseDefaults.logThrowable(this, tag, message, throwable);
    }
}
