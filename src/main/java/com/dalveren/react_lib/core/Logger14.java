package com.dalveren.react_lib.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Logging sink with one method: tag may be null, message must not be.
 */
public interface Logger14 {
    /**
     * Logs a message.
     *
     * @param priority The priority/type of this log message
     * @param tag      Used to identify the source of a log message.
     * @param message  The message to log.
     */
    void log(int priority, @Nullable String tag, @NonNull String message);
}
