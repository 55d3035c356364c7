/*
 * Static logging entry points, one per severity level from verbose to fatal, each taking a
 * Logger2, a tag, a message and a throwable that is not marked @NonNull. Every body is empty, so a
 * call returns at once and does nothing with its arguments.
 */
package com.dalveren.react_lib.core;

import androidx.annotation.NonNull;

public final class LogHelper {

    public static void logInfo(Logger2 logger, @NonNull String tag, @NonNull String message, Throwable tr) {

    }

    public static void logDebug(Logger2 logger, @NonNull String tag, @NonNull String message, Throwable tr) {

    }

    public static void logVerbose(Logger2 logger, @NonNull String tag, @NonNull String message, Throwable tr) {

    }

    public static void logWarning(Logger2 logger, @NonNull String tag, @NonNull String message, Throwable tr) {

    }

    public static void logError(Logger2 logger, @NonNull String tag, @NonNull String message, Throwable tr) {
    }

    public static void logFatal(Logger2 logger, @NonNull String tag, @NonNull String message, Throwable tr) {

    }
}
