package com.dalveren.react_lib.core;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.SystemClock;

/**
 * Clock based on {@link SystemClock#elapsedRealtimeNanos}.
 */
public class ElapsedClock {
  /**
   * Factor of 1e-6 from nanoseconds to milliseconds, e.g. 2,500,000 ns gives 2.5 ms.
   */
  public static final double NANOS_TO_MILLIS = 1.0 / Math.pow(10.0, 6.0);

  /**
   * Returns the number of milliseconds that have elapsed since given nanotime value.
   *
   * @param nanos Nanotime value from which to determine the elapsed time in milliseconds. Must
   *              come from {@link ElapsedClock#nowNanos()}.
   * @return Integer milliseconds that have elapsed since given nanotime value.
   */
  public static int elapsedMillisSince(long nanos) {
    // The int cast drops the fraction, so 2.9 ms reports 2. Spans above Integer.MAX_VALUE ms
    // saturate at that value.
    return (int) ((ElapsedClock.nowNanos() - nanos) * ElapsedClock.NANOS_TO_MILLIS);
  }

  /**
   * Returns the nanosecond timestamp of {@link SystemClock#elapsedRealtimeNanos}.
   *
   * @return nanoseconds elapsed since boot
   */
  @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
  public static long nowNanos() {
    return SystemClock.elapsedRealtimeNanos();
  }
}
