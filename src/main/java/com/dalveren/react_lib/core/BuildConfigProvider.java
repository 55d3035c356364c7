package com.dalveren.react_lib.core;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** File writer of the CSV log: lines appended off the caller's thread to files/logger/logs_N.csv, a new file past 500 KB. */
public class BuildConfigProvider implements Logger3 {
  private static final long MAX_BYTES = 500 * 1024;
  private final File folder;
  private final ExecutorService writer = Executors.newSingleThreadExecutor();

  public BuildConfigProvider(Context context) {
    folder = new File(context.getFilesDir(), "logger");
  }

  @Override
  public void log(int level, @Nullable String tag, @NonNull String line) {
    writer.execute(() -> {
      if (!folder.isDirectory() && !folder.mkdirs()) {
        return;
      }
      int index = 0;
      File file = new File(folder, "logs_0.csv");
      while (file.exists() && file.length() >= MAX_BYTES) {
        file = new File(folder, "logs_" + (++index) + ".csv");
      }
      try (FileWriter out = new FileWriter(file, true)) {
        out.write(line);
      } catch (IOException ignored) {
      }
    });
  }

}
