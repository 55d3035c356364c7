package com.dalveren.react_lib.core;

import com.google.android.exoplayer2.util.Util;

import androidx.annotation.VisibleForTesting;

/**
 * Maps between time and byte position using points added over time. The first point is always time
 * 0 at startPosition.
 */
public final class SeekableTimeline implements SeekMap2 {

  /**
   * Minimum time difference to the last seek point for a new seek point to be added to the
   * timeline.
   */
  @VisibleForTesting public static final long NEAR_TIME_THRESHOLD_US = 100_000L;

  public final LongList timesUs;
  public final LongList positions;
  public final long durationUs;
  public long startTimeUs;

  public SeekableTimeline(long startTimeUs, long startPosition, long durationUs) {
    this.startTimeUs = startTimeUs;
    this.durationUs = durationUs;
    timesUs = new LongList();
    positions = new LongList();
    timesUs.add(0L);
    positions.add(startPosition);
  }

  /**
   * Adds a seek point to the timeline unless it is too close in time to the last seek point.
   */
  public void addSeekPoint(long timeUs, long position) {
    // A point less than 100,000 µs after the last one is dropped. After 1,000,000, a point at
    // 1,050,000 is skipped and one at 1,100,000 is kept. Earlier times give a negative difference
    // and are dropped as well, so times only increase.
    if (!isNearLastTime(timeUs)) {
      timesUs.add(timeUs);
      positions.add(position);
    }
  }

  @Override
  public long getTimeUs(long position) {
    int index = Util.binarySearchFloor(positions, position, true, true);
    return timesUs.get(index);
  }

  @Override
  public SeekMap.SeekPoints getSeekPoints(long timeUs) {
    int queueIndex = Util.binarySearchFloor(timesUs, timeUs, true, true);
    SeekPosition firstSeekPoints =
        new SeekPosition(timesUs.get(queueIndex), positions.get(queueIndex));
    // An exact time match, or landing on the last point, gives one seek point. Otherwise the
    // following point is returned too.
    if (firstSeekPoints.timeUs == timeUs || queueIndex == timesUs.size() - 1) {
      return new SeekMap.SeekPoints(firstSeekPoints);
    } else {
      SeekPosition secondSeekPoints =
          new SeekPosition(timesUs.get(queueIndex + 1), positions.get(queueIndex + 1));
      return new SeekMap.SeekPoints(firstSeekPoints, secondSeekPoints);
    }
  }

  @Override
  public boolean isSeekable() {
    return true;
  }

  @Override
  public long getDurationUs() {
    return durationUs;
  }

  // Internal methods.

  /**
   * Returns whether the given time lies within the threshold of the last seek point's time.
   */
  public boolean isNearLastTime(long timeUs) {
    return (timeUs - timesUs.get(timesUs.size() - 1)) < NEAR_TIME_THRESHOLD_US;
  }

  public void setStartTimeUs(long startTimeUs) {
    this.startTimeUs = startTimeUs;
  }

  @Override
  public long getStartTimeUs() {
    return startTimeUs;
  }

}
