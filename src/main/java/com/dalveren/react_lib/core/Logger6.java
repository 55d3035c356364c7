package com.dalveren.react_lib.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** The SDK log printer behind Logger10: formats each call and hands it to the planted LogSinks. */
public interface Logger6 {
  void error(@Nullable Throwable throwable, @NonNull String message, @Nullable Object... args);

  void verbose(@NonNull String message, @Nullable Object... args);

  void wtf(@Nullable String message);

  void fatal(@NonNull String message, @Nullable Object... args);

  void info(@NonNull String message, @Nullable Object... args);

  void trace(@NonNull String message, @Nullable Object... args);

  void setTag(@Nullable String tag);

  void flush();

  void json(@Nullable Object object);

  void debug(@NonNull String message, @Nullable Object... args);

  void log(int priority, @Nullable String tag, @Nullable String message, @Nullable Throwable throwable);

  void warn(@NonNull String message, @Nullable Object... args);

  void addAdapter(@NonNull LogSink sink);

  Logger6 withTag(@Nullable String tag);
}
