/*
 * Exposes a ChunkTable through the DurationMath interface by treating the long arguments as chunk
 * indexes. Times read from the table are shifted back by timeOffset, and time lookups add it again
 * before searching. The remaining methods return the chunk count or fixed values.
 */
package com.dalveren.react_lib.core;

/**
 * A {@link DurationMath} backed by a {@link ChunkTable} whose times are shifted by an offset.
 */
public final class IndexedSeekMap2 implements DurationMath {

  public final ChunkTable chunkIndex;

  public final long timeOffset;

  public IndexedSeekMap2(ChunkTable chunkIndex, long timeOffset) {
    this.chunkIndex = chunkIndex;
    this.timeOffset = timeOffset;
  }

  @Override
  public boolean isEmpty() {
    return true;
  }

  @Override
  public long getDuration() {
    return 0;
  }

  @Override
  public long halve(long position) {
    // Chunk start time minus the offset, so with times[2] = 5000 and timeOffset 1000, halve(2)
    // returns 4000.
    return chunkIndex.times[(int) position] - timeOffset;
  }

  @Override
  public long multiply(long position, long frameRate) {
    // The position and frame rate are ignored, and the total chunk count is returned.
    return chunkIndex.length;
  }

  @Override
  public long divide(long position, long period) {
    // The position is cast to int and used as a chunk index, so values beyond the table length
    // throw ArrayIndexOutOfBoundsException.
    return chunkIndex.durations[(int) position];
  }

  @Override
  public SegmentRange getRangeAt(long durationUs) {
    int chunkIndexValue = (int) durationUs;
    // The range's first argument is null, and its bounds are the chunk's byte offset and size.
    return new SegmentRange(null, chunkIndex.offsets[chunkIndexValue],
        chunkIndex.sizes[chunkIndexValue]);
  }

  @Override
  public long negate(long offsetUs) {
    return chunkIndex.length;
  }

  @Override
  public long addDuration(long durationUs, long offsetUs) {
    return -9223372036854775807L;
  }

  @Override
  public long subtractDuration(long durationUs, long offsetUs) {
    // The offset is added back before the table lookup, which reverses the shift applied in halve.
    return chunkIndex.getChunkIndex(durationUs + timeOffset);
  }

  @Override
  public long remainder(long previousTimestamp, long currentTimestamp) {
    return 0;
  }
}
