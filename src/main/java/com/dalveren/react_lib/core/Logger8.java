/*
 * Sets the contract for a logger that has one method per severity, each taking a message and
 * optional format arguments. It also has tag, prefix and suffix settings, a raw priority-based log
 * call and object logging.
 */
package com.dalveren.react_lib.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface Logger8 {
    void debug(@NonNull String message, @Nullable Object... args);

    /**
     * Only error takes a throwable, and it comes before the message.
     */
    void error(@Nullable Throwable t, @NonNull String message, @Nullable Object... args);

    void fatal(@NonNull String message, @Nullable Object... args);

    void info(@NonNull String message, @Nullable Object... args);

    void trace(@NonNull String message, @Nullable Object... args);

    void warn(@NonNull String message, @Nullable Object... args);

    void verbose(@NonNull String message, @Nullable Object... args);

    /**
     * Returns AbstractLogger rather than this interface.
     */
    AbstractLogger tag(@Nullable String tag);

    void setPrefix(@Nullable String prefix);

    void setSuffix(@Nullable String suffix);

    void log(int priority, @Nullable String tag, @Nullable String message,
             @Nullable Throwable throwable);

    void logObject(@Nullable Object object);
}
