package com.dalveren.react_lib.core;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Logcat format of the SDK log: tag "base-tag", optional thread line and calling frames, then the message lines. */
public class AppContextProvider implements Logger3 {
  private final boolean showThreadInfo;
  private final int methodCount;
  private final int methodOffset;
  private final String tag;

  private AppContextProvider(Builder builder) {
    showThreadInfo = builder.showThreadInfo;
    methodCount = builder.methodCount;
    methodOffset = builder.methodOffset;
    tag = builder.tag;
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  @Override
  public void log(int level, @Nullable String onceTag, @NonNull String message) {
    String fullTag = onceTag == null || onceTag.isEmpty() || onceTag.equals(tag) ? tag : tag + "-" + onceTag;
    if (showThreadInfo) {
      Log.println(level, fullTag, "Thread: " + Thread.currentThread().getName());
    }
    StackTraceElement[] trace = Thread.currentThread().getStackTrace();
    int first = Math.min(trace.length, 3 + methodOffset);
    for (int i = first; i < Math.min(trace.length, first + methodCount); i++) {
      Log.println(level, fullTag, trace[i].getClassName() + "." + trace[i].getMethodName()
          + " (" + trace[i].getFileName() + ":" + trace[i].getLineNumber() + ")");
    }
    for (String line : message.split(System.lineSeparator())) {
      Log.println(level, fullTag, line);
    }
  }

  public static class Builder {
    private boolean showThreadInfo = true;
    private int methodCount = 2;
    private int methodOffset;
    private String tag = "PRETTY_LOGGER";

    public Builder showThreadInfo(boolean value) {
      showThreadInfo = value;
      return this;
    }

    public Builder methodCount(int value) {
      methodCount = value;
      return this;
    }

    public Builder methodOffset(int value) {
      methodOffset = value;
      return this;
    }

    public Builder tag(String value) {
      tag = value;
      return this;
    }

    public AppContextProvider build() {
      return new AppContextProvider(this);
    }
  }
}
