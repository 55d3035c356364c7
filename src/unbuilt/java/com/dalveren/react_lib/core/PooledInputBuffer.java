/*
 * Reusable holder for a direct, native-order ByteBuffer that is replaced only when too small and
 * is handed back to its owning Releaser on release.
 */
package com.dalveren.react_lib.core;

import androidx.annotation.Nullable;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class PooledInputBuffer extends ReusableBuffer {
  @Nullable public ByteBuffer data;
  public final ReusableBuffer.Releaser<PooledInputBuffer> owner;

  public PooledInputBuffer(ReusableBuffer.Releaser<PooledInputBuffer> owner) {
    super();
    this.owner = owner;
  }

  @Override
  public void clear() {
    super.clear();
    // The allocation is kept; only the position and limit are reset.
    if (data != null) {
      ((Buffer) data).clear();
    }
  }

  public ByteBuffer reserve(long timeUs, int capacity) {
    this.timeUs = timeUs;
    // A request for 1000 bytes reuses a 4096-byte buffer and sets its limit to 1000; a request for
    // 8192 replaces it, and the old contents are lost.
    if (data == null || data.capacity() < capacity) {
      data = ByteBuffer.allocateDirect(capacity).order(ByteOrder.nativeOrder());
    }
    ((Buffer) data).position(0);
    ((Buffer) data).limit(capacity);
    return data;
  }

  @Override
  public void release() {
    owner.releaseBuffer(this);
  }
}
