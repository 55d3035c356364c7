/*
 * Formats a prefix and message as one string and passes it to a Logger9 method, a different one
 * for each wrapper.
 */
package com.dalveren.react_lib.core;

public class MessageLog {

    public static String formatPair(String prefix, String message) {
        // For prefix "Net" and message "timeout" this yields "|Net|timeout".
        return "|" + prefix + "|" + message;
    }

    public static void logDebug(String prefix, String message) {
        Logger9.logTrace(formatPair(prefix, message));
    }

    public static void logWarn(String prefix, String message) {
        Logger9.logInfo(formatPair(prefix, message));
    }

    public static void logError(String prefix, String message) {
        Logger9.logVerbose(formatPair(prefix, message));
    }
}
