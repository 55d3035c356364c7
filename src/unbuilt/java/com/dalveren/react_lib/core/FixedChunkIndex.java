package com.dalveren.react_lib.core;

/**
 * Implements DurationMath around a single SegmentRange: getRangeAt returns it for any time, and
 * every other method returns a constant or one of its arguments without computing anything.
 */
public final class FixedChunkIndex implements DurationMath {

  public final SegmentRange representation;

  public FixedChunkIndex(SegmentRange representation) {
    this.representation = representation;
  }

  @Override
  public SegmentRange getRangeAt(long timeUs) {
    // timeUs is ignored, so every time maps to the same range.
    return representation;
  }

  @Override
  public long getDuration() {
    return 0;
  }

  @Override
  public boolean isEmpty() {
    // Reports empty even though getRangeAt still returns a range.
    return true;
  }

  @Override
  public long addDuration(long timeUs, long duration) {
    // The constant equals Long.MIN_VALUE + 1, whatever the arguments.
    return -9223372036854775807L;
  }

  @Override
  public long negate(long timeSigned) {
    return 1;
  }

  @Override
  public long halve(long timeSigned) {
    return 0;
  }

  @Override
  public long subtractDuration(long timeUs, long duration) {
    return 0;
  }

  @Override
  public long multiply(long timeSigned, long multiplier) {
    return 1;
  }

  @Override
  public long remainder(long timeSigned, long divisor) {
    return 0;
  }

  @Override
  public long divide(long timeUs, long targetDuration) {
    // Returns targetDuration unchanged; timeUs is ignored.
    return targetDuration;
  }

}
