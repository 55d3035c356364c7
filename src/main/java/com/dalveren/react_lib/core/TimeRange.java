package com.dalveren.react_lib.core;

/**
 * Plain holder; nothing here keeps durationUs equal to endUs minus startUs.
 */
public class TimeRange {
  public long startUs;
  public long endUs;
  public long durationUs;

  public TimeRange(long startUs, long endUs) {
    this.startUs = startUs;
    this.endUs = endUs;
    this.durationUs = endUs - startUs;
  }

  public long getStart() {
    return startUs;
  }

  public long getEnd() {
    return endUs;
  }

  /** True when timeUs lies in the window, both ends included. */
  public boolean contains(long timeUs) {
    return timeUs >= startUs && timeUs <= endUs;
  }
}
