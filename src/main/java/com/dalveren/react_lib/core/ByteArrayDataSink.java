/*
 * Collects the bytes written through ExoPlayer's DataSink interface into an in-memory
 * ByteArrayOutputStream. open must run first because it creates the buffer that write and close
 * use. toByteArray returns a copy of what has been written so far, or null if open has never run.
 */
package com.dalveren.react_lib.core;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.upstream.DataSink;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.Util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * A {@link ByteSink} that writes to an in-memory {@link ByteArrayOutputStream}.
 */
public final class ByteArrayDataSink implements DataSink {

  /**
   * Each open replaces this buffer, so bytes from an earlier open are dropped.
   */
  public ByteArrayOutputStream buffer;

  @Override
  public void open(com.google.android.exoplayer2.upstream.DataSpec dataSpec) {
    // -1 means the length is unknown, so the buffer grows as needed.
    if (dataSpec.length == -1L) {
      buffer = new ByteArrayOutputStream();
    } else {
      // ByteArrayOutputStream takes an int capacity, so a known length above Integer.MAX_VALUE
      // fails this check.
      Assertions.checkArgument(dataSpec.length <= Integer.MAX_VALUE);
      buffer = new ByteArrayOutputStream((int) dataSpec.length);
    }
  }

  @Override
  public void close() throws IOException {
    Util.castNonNull(buffer).close();
  }

  @Override
  public void write(byte[] buffer, int offset, int length) {
    Util.castNonNull(this.buffer).write(buffer, offset, length);
  }

  @Nullable
  public byte[] toByteArray() {
    return buffer == null ? null : buffer.toByteArray();
  }
}
