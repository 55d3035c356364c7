/*
 * Logging contract with formatted messages at three levels and a loggability check.
 */
package com.dalveren.react_lib.core;

public interface TraceLogger {
    void logInfo(String message, Object... messageArgs);

    void logWarning(String message, Object... messageArgs);

    void logError(Throwable throwable, String message, Object... messageArgs);

    boolean isLoggable();
}
