/*
 * Logging contract in which debug and verbose take a bare message, while info, warning and error
 * also accept an optional throwable.
 */
package com.dalveren.react_lib.core;

import androidx.annotation.Nullable;

public interface ReactLogger3 {

    void logDebug(String s);

    void logVerbose(String s);

    void logInfo(String message, @Nullable Throwable throwable);

    void logWarning(String message, @Nullable Throwable throwable);

    void logError(String message, @Nullable Throwable throwable);
}
