package com.dalveren.react_lib.core;

import android.util.Log;

/**
 * Measures bandwidth from the number of bytes reported through {@link #addBytes(int)} and
 * reports it to a callback once per interval.
 */
public class SimpleBandwidthWatcher {

  public static final String TAG = "SimpleBandwidthWatcher";
  /**
   * Report interval is 2 seconds by default.
   */
  public static final int    DEFAULT_INTERVAL_MS = 2000;
  // The length of time window for calculating the bandwidth in milliseconds.
  public final long intervalMillis;
  public int bandwidth;
  public long windowStartMillis;
  public long windowBytes;
  public BandwidthCallback callback = null;

  public SimpleBandwidthWatcher() {
    this(DEFAULT_INTERVAL_MS);
  }

  public SimpleBandwidthWatcher(long intervalMs) {
    this.intervalMillis = intervalMs;
  }

  public void stop() {
    Log.d(TAG, "stop()");
    // Bytes are still counted after stop; only the reporting ends.
    callback = null;
  }

  /**
   * @return The latest measured bandwidth. Defaults to zero before the first window completes.
   */
  public int getBandwidth() {
    return bandwidth;
  }

  /**
   * @param bytes Number of bytes transferred that should be included in the current window.
   */
  public void addBytes(int bytes) {
    windowBytes += bytes;
    long now = System.currentTimeMillis();
    // Strictly greater, so the elapsed time in the division is never zero. Without start() the
    // window begins at 0, so the first call publishes at once.
    if (now - windowStartMillis > intervalMillis) {
      publishBandwidth(now);
      // Reset only after publishing, because publishing reads the window start and byte count.
      resetWindow(now);
    }
  }

  public final void publishBandwidth(long now) {
    // Bytes over milliseconds times 8000 gives bits per second, so 500000 bytes in 2000 ms is
    // 2000000 bps. Float math keeps the product from overflowing, and the int cast caps at
    // Integer.MAX_VALUE.
    bandwidth = (int) ((windowBytes * 8000f) / (now - windowStartMillis));
    if (null != callback) {
      callback.onBandwidthUpdated(bandwidth);
    }
  }

  public final void resetWindow(long now) {
    windowStartMillis = now;
    windowBytes = 0;
  }

  public void start(BandwidthCallback callback) {
    Log.d(TAG, "BandwidthWatcher start() with: callback = [" + callback + "]");
    Preconditions.checkNotNull(callback);
    this.callback = callback;
    // Opens a fresh window, so bytes added before start are dropped.
    resetWindow(System.currentTimeMillis());
  }

  /**
   * Receives the bandwidth measured for each completed window.
   */
  public interface BandwidthCallback {

    /**
     * @param bps bandwidth in bps
     */
    void onBandwidthUpdated(int bps);
  }

}
