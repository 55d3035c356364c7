package com.dalveren.react_lib.core;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Logger10's default printer: a one-shot tag per thread (withTag), else the default tag, to every sink that takes the level. */
public class LogcatLogger implements Logger6 {
  private final List<LogSink> sinks = new CopyOnWriteArrayList<>();
  private final ThreadLocal<String> onceTag = new ThreadLocal<>();
  private volatile String tag;

  @Override
  public Logger6 withTag(@Nullable String tag) {
    onceTag.set(tag);
    return this;
  }

  @Override
  public void setTag(@Nullable String tag) {
    this.tag = tag;
  }

  @Override
  public void debug(@NonNull String message, @Nullable Object... args) {
    log(Log.DEBUG, null, message, args);
  }

  @Override
  public void verbose(@NonNull String message, @Nullable Object... args) {
    log(Log.VERBOSE, null, message, args);
  }

  @Override
  public void trace(@NonNull String message, @Nullable Object... args) {
    log(Log.VERBOSE, null, message, args);
  }

  @Override
  public void info(@NonNull String message, @Nullable Object... args) {
    log(Log.INFO, null, message, args);
  }

  @Override
  public void warn(@NonNull String message, @Nullable Object... args) {
    log(Log.WARN, null, message, args);
  }

  @Override
  public void error(@Nullable Throwable throwable, @NonNull String message, @Nullable Object... args) {
    log(Log.ERROR, throwable, message, args);
  }

  @Override
  public void fatal(@NonNull String message, @Nullable Object... args) {
    log(Log.ASSERT, null, message, args);
  }

  @Override
  public void wtf(@Nullable String message) {
    log(Log.ASSERT, null, String.valueOf(message));
  }

  /** A JSON object or array string is indented; anything else is printed as its string. */
  @Override
  public void json(@Nullable Object object) {
    String text = String.valueOf(object);
    try {
      String trimmed = text.trim();
      if (trimmed.startsWith("{")) {
        text = new JSONObject(trimmed).toString(2);
      } else if (trimmed.startsWith("[")) {
        text = new JSONArray(trimmed).toString(2);
      }
    } catch (Exception ignored) {
    }
    log(Log.DEBUG, null, text);
  }

  @Override
  public void addAdapter(@NonNull LogSink sink) {
    sinks.add(sink);
  }

  @Override
  public void flush() {
    sinks.clear();
  }

  @Override
  public synchronized void log(int priority, @Nullable String tag, @Nullable String message, @Nullable Throwable throwable) {
    String text = message == null ? "" : message;
    if (throwable != null) {
      text = text.isEmpty() ? Log.getStackTraceString(throwable) : text + " : " + Log.getStackTraceString(throwable);
    }
    if (text.isEmpty()) {
      text = "Empty/NULL log message";
    }
    for (LogSink sink : sinks) {
      if (sink.isLoggable(priority, tag)) {
        sink.log(priority, tag, text);
      }
    }
  }

  private void log(int priority, @Nullable Throwable throwable, String message, Object... args) {
    String once = onceTag.get();
    onceTag.remove();
    String text = args == null || args.length == 0 ? message : String.format(message, args);
    log(priority, once != null ? once : tag, text, throwable);
  }
}
