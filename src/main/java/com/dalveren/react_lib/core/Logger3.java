package com.dalveren.react_lib.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Any int level is accepted here; which values are meaningful is up to the caller and
 * implementation.
 */
public interface Logger3 {
  /**
   * Write a log message to its destination.
   *
   * @param level Log level constant.
   * @param tag Log tag. May be `null`.
   * @param message Formatted log message.
   */
  void log(int level, @Nullable String tag, @NonNull String message);
}
