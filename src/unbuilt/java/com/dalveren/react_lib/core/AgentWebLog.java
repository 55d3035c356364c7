/*
 * A thin wrapper over android.util.Log that prefixes each tag with TAG_PREFIX, so type "Foo" logs
 * under " agentweb - Foo". Output is gated on the static WebLogConfig.debug flag, which is read
 * afresh on every call.
 */
package com.dalveren.react_lib.core;

import android.util.Log;

public class AgentWebLog {
    public static final String TAG_PREFIX = " agentweb - ";

    public static void logVerbose(String type, String msg) {
        if (isDebugEnabled()) {
            Log.v(TAG_PREFIX.concat(type), msg);
        }
    }

    public static void logError(String type, String msg) {
        if (isDebugEnabled()) {
            Log.e(TAG_PREFIX.concat(type), msg);
        }
    }

    public static void logInfo(String type, String msg) {
        if (isDebugEnabled()) {
            Log.i(TAG_PREFIX.concat(type), msg);
        }
    }

    /**
     * In debug mode this throws a RuntimeException carrying the prefixed tag, the message and the
     * cause instead of logging. Otherwise it only logs at error level.
     */
    public static void logErrorAndThrow(String type, String msg, Throwable throwable) {
        if (isDebugEnabled()) {
            throw new RuntimeException(TAG_PREFIX.concat(type) + " " + msg, throwable);
        } else {
            Log.e(TAG_PREFIX.concat(type), msg, throwable);
        }
    }

    /**
     * This always logs, whatever the debug flag, and uses type as the tag without the prefix.
     */
    public static void logErrorWithTag(String type, String msg, Throwable throwable) {
        Log.e(type, msg, throwable);
    }

    public static boolean isDebugEnabled() {
        return WebLogConfig.debug;
    }
}
