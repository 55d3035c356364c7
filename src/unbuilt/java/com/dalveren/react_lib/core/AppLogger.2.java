package com.dalveren.react_lib.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Most levels come in three forms: with a Throwable, without one, and with a format string plus
 * arguments.
 */
public interface AppLogger {
  /**
   * This is evaluated once when the interface is initialized, so every implementation sees the
   * same value.
   */
  String TAG = createTag();

  void setEnabled(boolean enabled);

  @Deprecated
  void logWithFlag(@NonNull String tag, @NonNull String msg, Throwable tr, boolean enabled);

  void d(@NonNull String tag, @NonNull String msg, Throwable tr);

  void i(@NonNull String tag, @NonNull String msg, Throwable tr);

  void w(@NonNull String tag, @NonNull String msg, Throwable tr);

  void e(@NonNull String tag, @NonNull String msg, Throwable tr);

  void v(@NonNull String tag, @NonNull String msg, Throwable tr);

  void d(@NonNull String tag, @NonNull String msg);

  void i(@NonNull String tag, @NonNull String msg);

  void w(@NonNull String tag, @NonNull String msg);

  void e(@NonNull String tag, @NonNull String msg);

  void v(@NonNull String tag, @NonNull String msg);

  void d(String tag, String format, Object... args);

  void i(String tag, String format, Object... args);

  void w(String tag, String format, Object... args);

  void e(String tag, String format, Object... args);

  @Deprecated
  void logConditional(boolean condition, String tag, String format, Object... args);

  String format(String template, Object... args);

  void logPair(@Nullable String key, @Nullable String value);

  void logTiming(@Nullable String key, long elapsedMs, long thresholdMs, boolean debugMode);

  void logState(@Nullable String tag, boolean active);

  void logBoolean(@Nullable String label, @Nullable String tag, boolean active);

  void logTask(@Nullable String tag, TaskCallback callback);

  void logDuration(@Nullable String tag, long start, long thresholdMs);

  void log(@NonNull String tag, @NonNull String msg);

  void logMessage(@Nullable String tag);

  @Deprecated
  void logFlag(String tag, String msg, boolean enabled);

  /**
   * Every callback receives the tag it was registered under, so one instance can track several
   * tasks.
   */
  interface TaskCallback {

    void success(String tag);

    void failed(String tag);

    void start(String tag);
  }

  void exception(@NonNull String tag, @NonNull String msg, Throwable t);

  void formatDebug(String tag, String format, Object... args);

  void formatInfo(String tag, String format, Object... args);

  /**
   * A static interface method cannot be overridden by implementations, so TAG cannot vary per
   * logger.
   */
  static String createTag() {
    return "x54";
  }
}
