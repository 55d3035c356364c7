package com.dalveren.react_lib.core;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import java.security.MessageDigest;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * Incrementally allocates Bitmaps for a queue of {@link PreFillType}s and puts them into the
 * memory cache as far as it has space for them. Each run is limited by
 * {@link android.os.SystemClock#currentThreadTimeMillis()} and is rescheduled with a growing
 * backoff delay until the queue is empty or the runner is cancelled.
 */
public final class PreFillRunner implements Runnable {
  @VisibleForTesting public static final String TAG = "PreFillRunner";
  public static final int BACKOFF_MULTIPLIER = 4;

  /**
   * Per-run budget, measured in thread CPU time by Clock.
   */
  public static final long MIN_ELAPSED_MS = 32L;
  /**
   * Successive delays are 40, 160, 640, then capped at 1000 ms.
   */
  public static final long INITIAL_DELAY_MS = 4 * 10;
  public static final long MAX_DELAY_MS = TimeUnit.SECONDS.toMillis(1);

  public final PreFillQueue toPrefetch;
  public final Handler handler;
  public final ResourceCache memoryCache;
  public final BitmapPool bitmapPool;
  public final Clock clock;
  public final Set<PreFillType> allocatedKeys = new HashSet<>();

  public long currentDelayMs = INITIAL_DELAY_MS;
  public boolean cancelled;

  public PreFillRunner(
          BitmapPool bitmapPool,
          ResourceCache memoryCache,
          PreFillQueue toPrefetch) {
    this(
            bitmapPool,
            memoryCache,
            toPrefetch,
            CLOCK,
            new Handler(Looper.getMainLooper()));
  }

  @VisibleForTesting
  public PreFillRunner(
          BitmapPool bitmapPool,
          ResourceCache memoryCache,
          PreFillQueue toPrefetch,
          Clock clock,
          Handler handler) {
    this.bitmapPool = bitmapPool;
    this.memoryCache = memoryCache;
    this.toPrefetch = toPrefetch;
    this.clock = clock;
    this.handler = handler;
  }

  @Override
  public void run() {
    // Reposts itself only while work remains and it has not been cancelled.
    if (allocateBitmaps()) {
      handler.postDelayed(this, getNextDelay());
    }
  }

  /** Cancels this request. */
  public void cancel() {
    // Takes effect only at the end of the current batch; the running loop does not check it.
    cancelled = true;
  }

  /**
   * Returns {@code true} if allocations remain to be done and this request has not been
   * cancelled.
   */
  @VisibleForTesting
  public boolean allocateBitmaps() {
    // Thread CPU time excludes time spent blocked or preempted, so a run can take longer in wall
    // time than the budget.
    long started = clock.now();

    // Allocate until the queue is empty or we run out of time.
    while (!toPrefetch.isEmpty() && !hasElapsed(started)) {
      PreFillType key = toPrefetch.remove();

      Bitmap bitmap;
      // allocatedKeys is never cleared, so each key draws from the pool only once across all runs.
      if (!allocatedKeys.contains(key)) {
        allocatedKeys.add(key);
        bitmap =
            bitmapPool.get(
                key.getWidth(), key.getHeight(), key.getConfig());
      } else {
        // Create our own bitmap for Size + Format combinations already taken from the pool
        bitmap = Bitmap.createBitmap(key.getWidth(), key.getHeight(), key.getConfig());
      }
      final int bitmapSize = BitmapUtil.getBitmapByteSize(bitmap);

      // Only put the bitmap in the memory cache if there is enough space left for it.
      if (getAvailableSize() >= bitmapSize) {
        // A new UnsupportedKey per entry keeps these entries distinct from each other and from
        // user keys.
        memoryCache.put(new UnsupportedKey(), BitmapResource.obtain(bitmap, bitmapPool));
      } else {
        // If we don't have space in our memory cache we should put the bitmap back in the bitmap
        // pool.
        bitmapPool.put(bitmap);
      }
      if (Log.isLoggable(TAG, Log.DEBUG)) {
        Log.d(
            TAG,
            "allocated ["
                + key.getWidth()
                + "x"
                + key.getHeight()
                + "] "
                + key.getConfig()
                + " size: "
                + bitmapSize);
      }
    }

    // Cancellation is only checked here, after the whole batch has been allocated.
    return !cancelled && !toPrefetch.isEmpty();
  }

  public final long getNextDelay() {
    long result = currentDelayMs;
    currentDelayMs = Math.min(BACKOFF_MULTIPLIER * currentDelayMs, MAX_DELAY_MS);
    return result;
  }

  public final long getAvailableSize() {
    // If the cache holds more than its max size this is negative, and every bitmap goes back to
    // the pool.
    return memoryCache.getMaxSize() - memoryCache.getCurrentSize();
  }

  public final boolean hasElapsed(long started) {
    return clock.now() - started >= MIN_ELAPSED_MS;
  }

  @VisibleForTesting
  public static class Clock {
    public long now() {
      return SystemClock.currentThreadTimeMillis();
    }
  }

  public static final Clock CLOCK = new Clock();

  // Used to differentiate between cache entries written by this class and entries written with
  // keys provided by users.
  public static final class UnsupportedKey implements DigestWritable {
    @Override
    public void updateDigest(@NonNull MessageDigest digest) {
      throw new UnsupportedOperationException();
    }
  }
}
