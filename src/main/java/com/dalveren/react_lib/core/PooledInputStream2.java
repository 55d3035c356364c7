/*
 * Wraps an InputStream so that an IOException from any read or skip is stored before being
 * rethrown, and recycles wrappers through a shared static queue. obtain takes a pooled wrapper or
 * allocates one, then binds the stream; release clears both fields and offers the wrapper back.
 * Every pool access synchronizes on the queue itself.
 */
package com.dalveren.react_lib.core;

import androidx.annotation.GuardedBy;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;
import java.io.InputStream;
import java.util.Queue;

/**
 * A pooled, reusable wrapper around an {@link InputStream} that remembers the last
 * {@link IOException} thrown while reading or skipping.
 */
// Public API.
public final class PooledInputStream2 extends InputStream {
  @GuardedBy("POOL")
  public static final Queue<PooledInputStream2> POOL = CoreUtils2.newQueue(/*capacity=*/ 0);
  public InputStream stream;
  public IOException exception;

  /**
   * Drains the pool under its lock; wrappers already handed out are unaffected and can still be
   * released back into it.
   */
  public static void clearPool() {
    synchronized (POOL) {
      while (!POOL.isEmpty()) {
        POOL.remove();
      }
    }
  }

  // Public API.
  @SuppressWarnings("WeakerAccess")
  @NonNull
  public static PooledInputStream2 obtain(@NonNull InputStream is) {
    PooledInputStream2 result;
    synchronized (POOL) {
      // poll yields null when the pool is empty, which the next check handles by allocating.
      result = POOL.poll();
    }
    if (result == null) {
      result = new PooledInputStream2();
    }
    result.setStream(is);
    return result;
  }

  // Public API.
  @SuppressWarnings("WeakerAccess")
  public PooledInputStream2() {
    // Do nothing.
  }

  public void setStream(@NonNull InputStream is) {
    this.stream = is;
  }

  // Public API.
  @SuppressWarnings("WeakerAccess")
  @Nullable
  public IOException getException() {
    return exception;
  }

  // Public API.
  @SuppressWarnings("WeakerAccess")
  public void release() {
    // Cleared before pooling so a recycled wrapper carries no stream or error from its last use;
    // the caller must stop using it after this.
    exception = null;
    stream = null;
    synchronized (POOL) {
      POOL.offer(this);
    }
  }

  @Override
  public int read() throws IOException {
    try {
      return stream.read();
    } catch (IOException e) {
      // Stored before rethrowing so getException still reports the failure if a caller in between
      // swallows it.
      this.exception = e;
      throw e;
    }
  }

  @Override
  public int read(byte[] buffer) throws IOException {
    try {
      return stream.read(buffer);
    } catch (IOException e) {
      this.exception = e;
      throw e;
    }
  }

  @Override
  public int read(byte[] buffer, int byteOffset, int byteCount) throws IOException {
    try {
      return stream.read(buffer, byteOffset, byteCount);
    } catch (IOException e) {
      this.exception = e;
      throw e;
    }
  }

  @Override
  public long skip(long byteCount) throws IOException {
    try {
      return stream.skip(byteCount);
    } catch (IOException e) {
      this.exception = e;
      throw e;
    }
  }

  @Override
  public int available() throws IOException {
    // Unlike read and skip, failures here are not stored.
    return stream.available();
  }

  @Override
  public void close() throws IOException {
    // Closes only the wrapped stream; putting the wrapper back in the pool is left to release.
    stream.close();
  }

  @Override
  public void mark(int readLimit) {
    stream.mark(readLimit);
  }

  @Override
  public synchronized void reset() throws IOException {
    stream.reset();
  }

  @Override
  public boolean markSupported() {
    return stream.markSupported();
  }
}
