/*
 * Copies a Glide InputStream into a file through a buffer borrowed from the ObjectStore and
 * reports whether the copy finished. An IOException is logged at debug level and yields false.
 */
package com.dalveren.react_lib.core;

import android.util.Log;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class InputStreamFileEncoder implements com.bumptech.glide.load.Encoder<InputStream> {
  public static final String TAG = "StreamEncoder";
  public final ObjectStore byteArrayPool;

  public InputStreamFileEncoder(ObjectStore byteArrayPool) {
    this.byteArrayPool = byteArrayPool;
  }

  @Override
  public boolean encode(@NonNull InputStream data, @NonNull File file, @NonNull com.bumptech.glide.load.Options options) {
    // Takes a 65536-byte array from the pool; the finally block always puts it back.
    byte[] buffer = byteArrayPool.getTyped(65536, byte[].class);
    boolean success = false;
    OutputStream os = null;
    try {
      os = new FileOutputStream(file);
      int read;
      while ((read = data.read(buffer)) != -1) {
        os.write(buffer, 0, read);
      }
      // Closing inside the try makes a failed close count as failure; the second close in finally
      // then has no effect.
      os.close();
      success = true;
    } catch (IOException e) {
      if (Log.isLoggable(TAG, Log.DEBUG)) {
        Log.d(TAG, "Failed to encode data onto the OutputStream", e);
      }
    } finally {
      if (os != null) {
        try {
          os.close();
        } catch (IOException e) {
          // Do nothing.
        }
      }
      byteArrayPool.put(buffer);
    }
    return success;
  }
}
