package com.dalveren.react_lib.core;

/**
 * Static log of caught exceptions and SDK-side messages, written through {@link Logger4} under one
 * tag. A message with format specifiers is formatted with the arguments; a Throwable is logged with
 * its stack trace.
 */
public final class ExceptionLogger {

    public static final String TAG = "ExceptionLogger";

    private ExceptionLogger() {
    }

    public static void log(Object message, Object... args) {
        Logger4.info(TAG, message, args);
    }

    public static void log(Throwable throwable) {
        Logger4.error(TAG, String.valueOf(throwable), throwable);
    }

    public static void logError(Throwable throwable) {
        Logger4.error(TAG, String.valueOf(throwable), throwable);
    }

    public static void debug(Object message, Object... args) {
        Logger4.debug(TAG, message, args);
    }

    public static void warn(Object message, Object... args) {
        Logger4.warn(TAG, message, args);
    }

    public static void error(Object message, Object... args) {
        Logger4.error(TAG, message, args);
    }
}
