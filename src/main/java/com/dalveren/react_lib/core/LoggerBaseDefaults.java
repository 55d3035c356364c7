package com.dalveren.react_lib.core;

import android.util.Log;

/**
 * The default behaviour of LoggerBase's Throwable members: the stack trace is appended to the
 * message and written through the plain level methods.
 */
public final class LoggerBaseDefaults {

    private LoggerBaseDefaults() {
    }

    public static void e(LoggerBase logger, String tag, String message, Throwable throwable) {
        logger.e(tag, message + '\n' + Log.getStackTraceString(throwable));
    }

    public static void w(LoggerBase logger, String tag, String message, Throwable throwable) {
        logger.w(tag, message + '\n' + Log.getStackTraceString(throwable));
    }

    public static void logThrowable(LoggerBase logger, String tag, String message, Throwable throwable) {
        e(logger, tag, message, throwable);
    }
}
