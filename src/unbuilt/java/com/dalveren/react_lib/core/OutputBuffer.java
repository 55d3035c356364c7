package com.dalveren.react_lib.core;

import androidx.annotation.Nullable;

import java.util.List;

/**
 * A Subtitle that forwards every call to delegate, shifting times by offsetUs.
 */
public abstract class OutputBuffer extends BaseOutputBuffer implements Subtitle {

  @Nullable public Subtitle delegate;
  public long offsetUs;

  /** Clears the buffer and drops the delegate. */
  @Override
  public void clear() {
    super.clear();
    delegate = null;
  }

  /**
   * Initializes the buffer.
   *
   * @param timeUs The buffer's time, in microseconds.
   * @param delegate The subtitle to delegate calls to.
   * @param subsampleOffsetUs An offset to add to subtitle sample times, or {@link
   *     Long#MAX_VALUE} to use {@code timeUs} as the offset.
   */
  public void init(long timeUs, Subtitle delegate, long subsampleOffsetUs) {
    this.timeUs = timeUs;
    this.delegate = delegate;
    // Long.MAX_VALUE means the buffer's own time is used as the offset.
    offsetUs = subsampleOffsetUs != Long.MAX_VALUE ? subsampleOffsetUs : timeUs;
  }

  // Subtitle implementation.

  @Override
  public long getFrameTime(int index) {
    // Delegate times are relative to offsetUs. For example, 2000000 plus an offset of 10000000
    // gives 12000000.
    return Checks.checkNotNull(delegate).getFrameTime(index) + offsetUs;
  }

  @Override
  public int getTrackCount() {
    return Checks.checkNotNull(delegate).getTrackCount();
  }

  @Override
  public int findIndex(long timeUs) {
    // The inverse shift is applied before the lookup. After clear, or before init, checkNotNull
    // fails.
    return Checks.checkNotNull(delegate).findIndex(timeUs - offsetUs);
  }

  @Override
  public List<Cue> getFramesAt(long timeUs) {
    return Checks.checkNotNull(delegate).getFramesAt(timeUs - offsetUs);
  }
}
