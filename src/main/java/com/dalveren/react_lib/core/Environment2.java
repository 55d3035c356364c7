package com.dalveren.react_lib.core;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** CSV format of the SDK log (millis, date, level, tag, message) handed to its file writer. */
public class Environment2 implements Logger3 {
  private static final String[] LEVELS = {"", "", "VERBOSE", "DEBUG", "INFO", "WARN", "ERROR", "ASSERT"};
  private final String tag;
  private final BuildConfigProvider writer;

  private Environment2(Builder builder) {
    tag = builder.tag;
    writer = builder.writer;
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  @Override
  public void log(int level, @Nullable String onceTag, @NonNull String message) {
    String fullTag = onceTag == null || onceTag.isEmpty() || onceTag.equals(tag) ? tag : tag + "-" + onceTag;
    long now = System.currentTimeMillis();
    String date = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss.SSS", Locale.US).format(new Date(now));
    String text = message.replace(System.lineSeparator(), " <br> ").replace(",", " ");
    String levelName = level >= Log.VERBOSE && level <= Log.ASSERT ? LEVELS[level] : "UNKNOWN";
    writer.log(level, fullTag, now + "," + date + "," + levelName + "," + fullTag + "," + text + System.lineSeparator());
  }

  public static class Builder {
    private String tag = "PRETTY_LOGGER";
    private BuildConfigProvider writer;

    public Builder tag(String value) {
      tag = value;
      return this;
    }

    public Builder buildConfig(BuildConfigProvider value) {
      writer = value;
      return this;
    }

    /** Without a writer, lines go to the app's own log folder. */
    public Environment2 build() {
      if (writer == null) {
        writer = new BuildConfigProvider(AppProxy.getInstance().getApplication());
      }
      return new Environment2(this);
    }
  }
}
