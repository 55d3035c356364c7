/*
 * Offers one static entry point per media sample, taking its sink, time, size, total and weight.
 */
package com.dalveren.react_lib.core;

public final class SampleHooks {
  // Intentionally a no-op.
  public static void onSample(
      MediaSampleSink sink,
      long timeUs,
      int sampleSize,
      int total,
      int weight) {
  }

}
