/*
 * Reads and writes small text files in a given directory and absorbs failures instead of throwing.
 * readFile returns whatever text it read. writeFile creates missing directories and the file, then
 * overwrites it. closeQuietly closes a stream and only prints an IOException.
 */
package com.dalveren.shpssdk.deviceinfo;

import com.dalveren.shpssdk.io.IoUtils;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public final class FileUtils2 {
  public static String readFile(File dir, String fileName) {
    StringBuilder builder = new StringBuilder();
    FileInputStream stream = null;
    InputStreamReader reader = null;
    BufferedReader bufferedReader = null;

    try {
      // Uses the platform default charset; a missing file or a read error is printed, and the text
      // gathered so far, possibly empty, is returned.
      stream = new FileInputStream(new File(dir, fileName));
      reader = new InputStreamReader(stream);
      bufferedReader = new BufferedReader(reader);

      while (true) {
        String line = bufferedReader.readLine();
        if (line == null) {
          break;
        }
        // Line breaks are dropped, so lines "a" and "b" come back as "ab".
        builder.append(line);
      }
    } catch (Throwable e) {
      e.printStackTrace();
    } finally {
      IoUtils.closeAll(reader, stream, bufferedReader);
    }

    return builder.toString();
  }

  public static void closeQuietly(Closeable closeable) {
    if (closeable != null) {
      try {
        closeable.close();
      } catch (IOException e) {
        e.printStackTrace();
      }
    }

  }

  public static void writeFile(File dir, String fileName, String content) {
    File file = null;

    FileOutputStream stream;
    try {
      if (!dir.exists()) {
        dir.mkdirs();
      }

      file = new File(dir, fileName);
      if (!file.exists()) {
        file.createNewFile();
      }
    } catch (Throwable e) {
    }

    // file stays null only if an exception was thrown before new File ran, for example with a null
    // dir.
    if (file == null) {
      return;
    }

    stream = null;

    try {
      // Opening the stream truncates existing content, and getBytes uses the platform default
      // charset.
      stream = new FileOutputStream(file);
      stream.write(content.getBytes());
    } catch (Throwable e) {
      try {
        e.printStackTrace();
        return;
      } finally {
        if (stream != null) {
          try {
            stream.close();
          } catch (IOException closeError) {
            closeError.printStackTrace();
          }
        }

      }
    }

    try {
      stream.close();
    } catch (IOException e) {
      e.printStackTrace();
    }
  }
}
