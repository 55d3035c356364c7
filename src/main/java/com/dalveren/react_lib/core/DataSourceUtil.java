/*
 * Static helpers that read an ExoPlayer DataSource into byte arrays, and one that closes a source
 * while ignoring IOException.
 */
package com.dalveren.react_lib.core;

import com.google.android.exoplayer2.upstream.DataSource;

import androidx.annotation.Nullable;

import java.io.IOException;
import java.util.Arrays;

public final class DataSourceUtil {
  public static byte[] readFully(DataSource dataSource, int length)
      throws IOException {
    byte[] data = new byte[length];

    // Loops because read can return fewer bytes than asked for; reaching end of input (-1) before
    // length bytes throws IllegalStateException.
    for (int bytesRead = 0; bytesRead < length; ) {
      int read = dataSource.read(data, bytesRead, length - bytesRead);
      if (read == -1) {
        throw new IllegalStateException("Not enough data could be read: " + bytesRead + " < " + length);
      }
      bytesRead += read;
    }

    return data;
  }

  public static byte[] readToEnd(DataSource dataSource)
      throws IOException {
    byte[] data = new byte[1024];
    int bytesRead = 0;

    for (int read = 0; read != -1; ) {
      // Doubles the buffer when it is full, for example from 1024 to 2048 after the first 1024
      // bytes; the final copy trims the array to the bytes actually read.
      if (bytesRead == data.length) {
        data = Arrays.copyOf(data, data.length * 2);
      }

      read = dataSource.read(data, bytesRead, data.length - bytesRead);
      if (read != -1) {
        bytesRead += read;
      }
    }

    return Arrays.copyOf(data, bytesRead);
  }

  public static void closeQuietly(@Nullable DataSource dataSource) {
    if (dataSource != null) {
      try {
        dataSource.close();
      } catch (IOException ignore) {
      }
    }
  }
}
