package com.dalveren.react_lib.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Where log lines go: a level/tag filter and the write itself.
 */
public interface LogSink {
    boolean isLoggable(int level, @Nullable String tag);

    void log(int level, @Nullable String tag, @NonNull String message);
}
