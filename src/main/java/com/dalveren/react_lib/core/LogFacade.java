/*
 * Stateless static wrappers that forward each call and its arguments unchanged to one Logger9
 * method, for callers still on this deprecated API.
 */
package com.dalveren.react_lib.core;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * @deprecated 弃用使用 Logger9 替代.
 */
@Deprecated
public class LogFacade {

    /**
     * Hands the Context to Logger9; nothing in this class stores it.
     */
    public static void init(Context context) {
        Logger9.attachContext(context);
    }

    /**
     * Keeps no tag of its own; the value goes straight to Logger9.logMessage.
     */
    public static void setTag(@Nullable String tag) {
        Logger9.logMessage(tag);
    }

    public static void setPrefix(@Nullable String prefix) {
        Logger9.logText(prefix);
    }

    public static void printObject(@Nullable Object object) {
        Logger9.logObject(object);
    }

    public static void debug(@NonNull String message, @Nullable Object... args) {
        Logger9.logDebug(message, args);
    }

    public static void error(@Nullable Throwable error, @NonNull String message, @Nullable Object... args) {
        Logger9.logError(error, message, args);
    }


    public static void fatal(@NonNull String message, @Nullable Object... args) {
        Logger9.logVerbose(message, args);
    }

    public static void info(@NonNull String message, @Nullable Object... args) {
        // Logger9.logTrace is the one that reaches the delegate's info level.
        Logger9.logTrace(message, args);
    }

    /**
     * trace and verbose do not share a target: trace reaches Logger9.logInfo, while verbose, like
     * info, reaches logTrace.
     */
    public static void trace(@NonNull String message, @Nullable Object... args) {
        Logger9.logInfo(message, args);
    }

    /**
     * Same target as info, so messages from these two wrappers cannot be told apart once they are
     * forwarded.
     */
    public static void verbose(@NonNull String message, @Nullable Object... args) {
        Logger9.logTrace(message, args);
    }

    public static void warn(@NonNull String message, @Nullable Object... args) {
        Logger9.logEvent(message, args);
    }
}
