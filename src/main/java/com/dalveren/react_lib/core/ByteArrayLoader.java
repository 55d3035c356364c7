package com.dalveren.react_lib.core;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;

import com.google.android.exoplayer2.Format;

import com.google.android.exoplayer2.util.Util;

import androidx.annotation.Nullable;

import java.io.IOException;
import java.util.Arrays;

/**
 * A base class for {@link ChunkLoadable} implementations that load their whole data into a
 * {@code byte[]}.
 */
public abstract class ByteArrayLoader extends ChunkLoadable {

  public static final int BUFFER_SIZE = 1024 * 16;

  public byte[] data;

  /**
   * Volatile so a cancel from another thread is seen by the loading loop on its next pass.
   */
  public volatile boolean loadCanceled;

  public ByteArrayLoader(
      DataSource dataSpec,
      DataSpec dataSource,
      int type,
      Format trackFormat,
      int trackSelectionReason,
      @Nullable Object trackSelectionData,
      @Nullable byte[] data) {
    super(
        dataSpec,
        dataSource,
        type,
        trackFormat,
        trackSelectionReason,
        trackSelectionData,
        -9223372036854775807L,
        -9223372036854775807L);
    // A null argument becomes an empty array, so ensureCapacity can always read the length.
    this.data = data != null ? data : Util.EMPTY_BYTE_ARRAY;
  }

  @Override
  public final void load() throws IOException {
    try {
      // Load the whole stream.
      dataSource.open(dataSpec);
      int limit = 0;
      int bytesRead = 0;
      // bytesRead starts at 0, so the first pass adds nothing. The loop ends on -1 from the source
      // or on cancel.
      while (bytesRead != -1 && !loadCanceled) {
        limit += bytesRead;
        // Keeps at least BUFFER_SIZE free bytes past limit, so the read below always fits.
        ensureCapacity(limit);
        bytesRead = dataSource.read(data, limit, BUFFER_SIZE);
      }
      if (!loadCanceled) {
        // A canceled load skips consume but still closes the source.
        consume(data, limit);
      }
    } finally {
      DataSourceUtil.closeQuietly(dataSource);
    }
  }

  /**
   * Cancels the load.
   */
  @Override
  public final void cancelLoad() {
    loadCanceled = true;
  }

  /**
   * Returns the array in which the data is held.
   */
  public byte[] getData() {
    return data;
  }

  /**
   * Called with the loaded data once loading has finished without being canceled.
   *
   * @param data An array containing the loaded data.
   * @param limit The number of bytes in the array that are valid.
   * @throws IOException Thrown if there is an error consuming the data.
   */
  public abstract void consume(byte[] data, int limit) throws IOException;

  public final void ensureCapacity(int position) {
    if (data.length < position + BUFFER_SIZE) {
      // One step is enough because each read adds at most BUFFER_SIZE: length 16384 with limit
      // 10000 needs 26384, so it grows to 32768.
      data = Arrays.copyOf(data, data.length + BUFFER_SIZE);
    }
  }

}
