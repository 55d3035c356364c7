/*
 * Wraps android.util.Log so that each message is tagged with the TRuntime. prefix and is formatted
 * and written only when Log.isLoggable allows that tag at the given level. buildTag adds the
 * prefix and, on releases older than API 26, cuts the result to 23 characters.
 */
package com.dalveren.react_lib.core;

import android.os.Build;
import android.util.Log;

public final class TRuntimeLog {
    public static final String TAG_PREFIX = "TRuntime.";

    // Tags are cut to this length on API levels below 26.
    public static final int MAX_TAG_LENGTH = 23;

    public static void logDebug(String tag, String msg) {
        tag = buildTag(tag);
        if (Log.isLoggable(tag, Log.DEBUG)) {
            Log.d(tag, msg);
        }
    }

    public static void logDebug(String tag, String format, Object arg) {
        tag = buildTag(tag);
        // Checking isLoggable first skips String.format entirely when the level is disabled.
        if (Log.isLoggable(tag, Log.DEBUG)) {
            Log.d(tag, String.format(format, arg));
        }
    }

    public static void logDebug(String tag, String format, Object arg1, Object arg2) {
        tag = buildTag(tag);
        if (Log.isLoggable(tag, Log.DEBUG)) {
            Log.d(tag, String.format(format, arg1, arg2));
        }
    }

    /**
     * The args are handed straight to String.format, so a format that asks for more arguments than
     * given throws MissingFormatArgumentException.
     */
    public static void logDebug(String tag, String format, Object... args) {
        tag = buildTag(tag);
        if (Log.isLoggable(tag, Log.DEBUG)) {
            Log.d(tag, String.format(format, args));
        }
    }

    public static void logInfo(String tag, String format, Object arg) {
        tag = buildTag(tag);
        if (Log.isLoggable(tag, Log.INFO)) {
            Log.i(tag, String.format(format, arg));
        }
    }

    public static void logWarn(String tag, String format, Object arg) {
        tag = buildTag(tag);
        if (Log.isLoggable(tag, Log.WARN)) {
            Log.w(tag, String.format(format, arg));
        }
    }

    public static void logError(String tag, String msg, Throwable tr) {
        tag = buildTag(tag);
        if (Log.isLoggable(tag, Log.ERROR)) {
            Log.e(tag, msg, tr);
        }
    }

    public static String buildTag(String tag) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return TAG_PREFIX + tag;
        }

        return limitTag(TAG_PREFIX, tag);
    }

    public static String limitTag(String prefix, String tag) {
        tag = prefix + tag;
        // For example the tag NetworkSchedulerTask becomes TRuntime.NetworkSchedulerTask, 29
        // characters, and is cut to TRuntime.NetworkSchedul.
        if (tag.length() > MAX_TAG_LENGTH) {
            return tag.substring(0, MAX_TAG_LENGTH);
        }

        return tag;
    }
}
