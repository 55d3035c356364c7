package com.dalveren.react_lib.core;

import com.google.android.exoplayer2.util.Util;

/**
 * Counters for decoder events and buffer handling.
 */
public final class DecoderCounters {

  /**
   * The number of times the decoder has been initialized.
   */
  public int decoderInits;

  /**
   * The number of times the decoder has been released.
   */
  public int decoderReleases;

  /**
   * The number of input buffers that have been queued.
   */
  public int queuedInputBuffers;

  /**
   * The number of input buffers that have been skipped.
   */
  public int skippedInputBuffers;

  /**
   * The number of output buffers that have been rendered.
   */
  public int renderedOutputBuffers;

  /**
   * The number of output buffers that have been skipped.
   */
  public int skippedOutputBuffers;

  /**
   * The number of output buffers that have been dropped.
   */
  public int droppedBuffers;

  /**
   * The number of times that dropping output buffers has been entered.
   */
  public int droppedToKeyframeEvents;

  /**
   * The maximum number of buffers dropped consecutively by the decoder before an output buffer was
   * rendered. Merging keeps the larger of the two values.
   */
  public int maxConsecutiveDroppedBuffers;

  /**
   * The number of input buffers dropped by the decoder.
   */
  public int droppedInputBuffers;

  /**
   * The total video frame processing offset in microseconds accumulated over {@link #frameOffsetCount}
   * frames.
   */
  public long totalFrameOffsetUs;

  /**
   * The number of video frames processed for the {@link #totalFrameOffsetUs} offset.
   */
  public int frameOffsetCount;

  /**
   * Empty but synchronized, so calls to it on one instance order counter writes before a call with
   * reads after a later call.
   */
  public synchronized void sync() {
    // Do nothing.
  }

  /**
   * Adds the counters of another instance to this one.
   *
   * @param other The {@link DecoderCounters} to merge in.
   */
  public void merge(DecoderCounters other) {
    // Counts are summed and the consecutive-drop maximum takes the larger value. other must not be
    // null.
    decoderInits += other.decoderInits;
    decoderReleases += other.decoderReleases;
    queuedInputBuffers += other.queuedInputBuffers;
    skippedInputBuffers += other.skippedInputBuffers;
    renderedOutputBuffers += other.renderedOutputBuffers;
    skippedOutputBuffers += other.skippedOutputBuffers;
    droppedBuffers += other.droppedBuffers;
    droppedInputBuffers += other.droppedInputBuffers;
    maxConsecutiveDroppedBuffers = Math.max(maxConsecutiveDroppedBuffers,
        other.maxConsecutiveDroppedBuffers);
    droppedToKeyframeEvents += other.droppedToKeyframeEvents;
    // Total and count are added together so that total divided by count stays an average over the
    // same frames.
    addFrameOffset(other.totalFrameOffsetUs, other.frameOffsetCount);
  }

  public void addFrameOffsetUs(long offsetUs) {
    addFrameOffset(offsetUs, 1);
  }

  public final void addFrameOffset(long offsetUs, int count) {
    totalFrameOffsetUs += offsetUs;
    frameOffsetCount += count;
  }

  @Override
  public String toString() {
    // The last two labels differ from the field names (totalFrameOffsetUs, frameOffsetCount).
    return Util.formatInvariant("DecoderCounters {\n decoderInits=%s,\n decoderReleases=%s\n queuedInputBuffers=%s\n skippedInputBuffers=%s\n renderedOutputBuffers=%s\n skippedOutputBuffers=%s\n droppedBuffers=%s\n droppedInputBuffers=%s\n maxConsecutiveDroppedBuffers=%s\n droppedToKeyframeEvents=%s\n totalVideoFrameProcessingOffsetUs=%s\n videoFrameProcessingOffsetCount=%s\n}",
        decoderInits, decoderReleases, queuedInputBuffers, skippedInputBuffers, renderedOutputBuffers, skippedOutputBuffers, droppedBuffers, droppedInputBuffers, maxConsecutiveDroppedBuffers, droppedToKeyframeEvents, totalFrameOffsetUs, frameOffsetCount);
  }

}
