/*
 * Static logging facade under the tag "Tracker": each call first checks its level against the
 * configured threshold, then writes to a custom ILogger when one is set and to android.util.Log
 * otherwise. Messages with a non-empty prefix are formatted as "<prefix> message". setLogger and
 * setLogLevel change process-wide state that every later call reads.
 */
package com.dalveren.shopeetracker.utils;

import android.text.TextUtils;
import android.util.Log;

public final class Logger {
    private static final String TAG = "Tracker";
    /**
     * Null until setLogger is called; while null, output goes to android.util.Log.
     */
    private static ILogger logImpl;
    /**
     * Threshold read by canPrintLog, starting at DEBUG's value.
     */
    private static int logLevel = TrackerLogState.DEBUG.getValue();

    public static void debug(String message) {
        // An empty prefix makes format return the message unchanged.
        debug("", message);
    }

    public static void debug(String msgPrefix, String message) {
        if (!canPrintLog(TrackerLogState.DEBUG)) {
            return;
        }
        if (logImpl != null) {
            logImpl.d(TAG, format(msgPrefix, message));
        } else {
            Log.d(TAG, format(msgPrefix, message));
        }
    }

    /**
     * Unlike the two-argument form, the message is logged without formatting.
     */
    public static void error(String message) {
        if (!canPrintLog(TrackerLogState.ERROR)) {
            return;
        }
        if (logImpl != null) {
            logImpl.e(TAG, message);
        } else {
            Log.e(TAG, message);
        }
    }

    public static void error(String msgPrefix, String message) {
        if (!canPrintLog(TrackerLogState.ERROR)) {
            return;
        }
        if (logImpl != null) {
            logImpl.e(TAG, format(msgPrefix, message));
        } else {
            Log.e(TAG, format(msgPrefix, message));
        }
    }

    public static void error(String msgPrefix, String message, Throwable throwable) {
        if (!canPrintLog(TrackerLogState.ERROR)) {
            return;
        }
        if (logImpl != null) {
            logImpl.e(TAG, format(msgPrefix, message), throwable);
        } else {
            Log.e(TAG, format(msgPrefix, message), throwable);
        }
    }

    /**
     * Logs only the throwable's toString, without a stack trace; a null throwable is ignored
     * before the level check.
     */
    public static void debug(Throwable throwable) {
        if (throwable == null) {
            return;
        }
        if (!canPrintLog(TrackerLogState.DEBUG)) {
            return;
        }
        if (logImpl != null) {
            logImpl.d(TAG, throwable.toString());
        } else {
            Log.d(TAG, throwable.toString());
        }
    }

    /**
     * Passes an empty message and the throwable itself, so the stack trace reaches the log.
     */
    public static void error(Throwable throwable) {
        if (throwable == null) {
            return;
        }
        if (!canPrintLog(TrackerLogState.ERROR)) {
            return;
        }
        if (logImpl != null) {
            logImpl.e(TAG, "", throwable);
        } else {
            Log.e(TAG, "", throwable);
        }
    }

    public static void warn(String message) {
        if (!canPrintLog(TrackerLogState.WARN)) {
            return;
        }
        if (logImpl != null) {
            logImpl.w(TAG, message);
        } else {
            Log.w(TAG, message);
        }
    }

    public static void warn(String msgPrefix, String message) {
        if (!canPrintLog(TrackerLogState.WARN)) {
            return;
        }
        if (logImpl != null) {
            logImpl.w(TAG, format(msgPrefix, message));
        } else {
            Log.w(TAG, format(msgPrefix, message));
        }
    }

    /**
     * The throwable's message is appended straight after the message with no separator, e.g. "send
     * failed" and "timeout" become "send failedtimeout"; a null throwable adds nothing.
     */
    public static void warn(String msgPrefix, String message, Throwable throwable) {
        if (!canPrintLog(TrackerLogState.WARN)) {
            return;
        }
        if (logImpl != null) {
            logImpl.w(TAG, format(msgPrefix, message + (throwable != null ? throwable.getMessage() : "")));
        } else {
            Log.w(TAG, format(msgPrefix, message + (throwable != null ? throwable.getMessage() : "")));
        }
    }

    public static void info(String msgPrefix, String message) {
        if (!canPrintLog(TrackerLogState.INFO)) {
            return;
        }
        if (logImpl != null) {
            logImpl.i(TAG, format(msgPrefix, message));
        } else {
            Log.i(TAG, format(msgPrefix, message));
        }
    }

    /**
     * For prefix "Net" and message "sent" this gives "<Net> sent"; a null or empty prefix gives
     * just the message.
     */
    private static String format(String msgPrefix, String message) {
        return !TextUtils.isEmpty(msgPrefix) ? '<' + msgPrefix + "> " + message : message;
    }

    /**
     * Passing null restores the android.util.Log fallback.
     */
    public static void setLogger(ILogger logger) {
        logImpl = logger;
    }

    public static void setLogLevel(int level) {
        logLevel = level;
    }

    private Logger() {
    }

    /**
     * A level prints when its value is at most logLevel, so raising logLevel lets more levels
     * through.
     */
    private static boolean canPrintLog(TrackerLogState state) {
        return state.getValue() <= logLevel;
    }

    /**
     * Routes through debug, so it prints only when DEBUG passes the level check.
     */
    public static void locallyLogException(Throwable e) {
        debug(e);
    }
}
