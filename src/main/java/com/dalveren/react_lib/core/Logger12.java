package com.dalveren.react_lib.core;

import android.util.Log;

/**
 * Static log facade of the RN layer; writes through the LoggerBase the Application sets, or
 * android.util.Log before one is set.
 */
public final class Logger12 {

    private static volatile LoggerBase loggerAdapter;

    private Logger12() {
    }

    public static void setLoggerAdapter(LoggerBase adapter) {
        loggerAdapter = adapter;
    }

    public static void v(String tag, String message) {
        LoggerBase l = loggerAdapter;
        if (l != null) l.v(tag, message); else Log.v(tag, message);
    }

    public static void d(String tag, String message) {
        LoggerBase l = loggerAdapter;
        if (l != null) l.d(tag, message); else Log.d(tag, message);
    }

    public static void i(String tag, String message) {
        LoggerBase l = loggerAdapter;
        if (l != null) l.i(tag, message); else Log.i(tag, message);
    }

    public static void w(String tag, String message) {
        LoggerBase l = loggerAdapter;
        if (l != null) l.w(tag, message); else Log.w(tag, message);
    }

    public static void e(String tag, String message) {
        LoggerBase l = loggerAdapter;
        if (l != null) l.e(tag, message); else Log.e(tag, message);
    }

    public static void w(String tag, String message, Throwable throwable) {
        LoggerBase l = loggerAdapter;
        if (l != null) l.w(tag, message, throwable); else Log.w(tag, message, throwable);
    }

    public static void e(String tag, String message, Throwable throwable) {
        LoggerBase l = loggerAdapter;
        if (l != null) l.e(tag, message, throwable); else Log.e(tag, message, throwable);
    }

    public static void debug(String tag, String message) { d(tag, message); }
    public static void info(String tag, String message) { i(tag, message); }
    public static void logInfo(String tag, String message) { i(tag, message); }
    public static void log(String tag, String message) { i(tag, message); }
    public static void warn(String tag, String message) { w(tag, message); }
    public static void logWarning(String tag, String message) { w(tag, message); }
    public static void warn(String tag, String message, Throwable throwable) { w(tag, message, throwable); }
    public static void error(String tag, String message) { e(tag, message); }
    public static void logError(String tag, String message) { e(tag, message); }
    public static void error(String tag, String message, Throwable throwable) { e(tag, message, throwable); }
    public static void log(String tag, String format, Object... args) { i(tag, String.format(format, args)); }
    public static void warn(String tag, String format, Object... args) { w(tag, String.format(format, args)); }
    public static void error(String tag, String format, Object... args) { e(tag, String.format(format, args)); }
}
