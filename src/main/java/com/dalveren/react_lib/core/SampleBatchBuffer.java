package com.dalveren.react_lib.core;

import androidx.annotation.IntRange;
import androidx.annotation.VisibleForTesting;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.decoder.DecoderInputBuffer;

import java.nio.ByteBuffer;

/**
 * Merges several input samples into one buffer. timeUs holds the first sample's time and
 * lastTimeUs the last one's.
 */
public final class SampleBatchBuffer extends DecoderInputBuffer {
  /** The default maximum number of samples that can be contained by a single batch buffer. */
  public static final int DEFAULT_MAX_SAMPLE_COUNT = 32;

  @VisibleForTesting public static final int MAX_BUFFER_SIZE = 3072000; // Bytes.

  // Maximum number of samples allowed per buffer
  public int maxSampleCount = DEFAULT_MAX_SAMPLE_COUNT;
  public int sampleCount;
  public long lastTimeUs;

  public SampleBatchBuffer() {
    // Direct mode makes ensureSpaceForWrite allocate direct ByteBuffers when it grows data.
    super(/* bufferReplacementMode= */ DecoderInputBuffer.BUFFER_REPLACEMENT_MODE_DIRECT);
  }

  /** Clears this buffer. */
  @Override
  public void clear() {
    super.clear();
    // lastTimeUs is not reset, so read it only while hasSamples() is true.
    sampleCount = 0;
  }

  /**
   * Returns whether there is enough capacity to append data from the given {@link DecoderInputBuffer
   * sampleBuffer} to the batch.
   *
   * @param sampleBuffer The buffer being appended.
   */
  public final boolean canAppend(DecoderInputBuffer sampleBuffer) {
    if (!hasSamples()) {
      // Add the first sample to the buffer regardless of its size to ensure that we call
      // ensureSpaceForWrite.
      return true;
    }
    if (sampleCount >= maxSampleCount) {
      return false;
    }
    // The decode-only flag covers the whole batch, so decode-only and normal samples are never
    // mixed.
    if (sampleBuffer.isDecodeOnly() != isDecodeOnly()) {
      return false;
    }

    ByteBuffer sampleData = sampleBuffer.data;
    if (sampleData != null && data != null) {
      // Example: 3,000,000 bytes already written plus 100,000 remaining makes 3,100,000, which is
      // over 3,072,000, so the sample is rejected.
      int totalBytes = sampleData.remaining() + data.position();
      return totalBytes <= MAX_BUFFER_SIZE;
    } else return true;
  }

  /** Sets the maximum number of samples that can be contained by a single batch buffer. */
  public void setMaxSampleCount(@IntRange(from = 1) int maxSampleCount) {
    Preconditions.checkArgument(maxSampleCount > 0);
    this.maxSampleCount = maxSampleCount;
  }

  /**
   * Tries to append a sample to the batch buffer.
   *
   * @param sampleBuffer The buffer being appended.
   * @return Whether the sample was appended.
   */
  public boolean append(DecoderInputBuffer sampleBuffer) {
    // Encrypted, supplemental-data and end-of-stream samples cannot be merged, so they fail the
    // assertion.
    Preconditions.checkArgument(!sampleBuffer.isEncrypted());
    Preconditions.checkArgument(!sampleBuffer.hasSupplementalData());
    Preconditions.checkArgument(!sampleBuffer.isEndOfStream());
    if (!canAppend(sampleBuffer)) {
      return false;
    }

    // The post-increment makes only the first sample set timeUs and the key-frame flag. Later key
    // frames add no flag.
    if ((sampleCount++) == 0) {
      timeUs = sampleBuffer.timeUs;
      if (sampleBuffer.isKeyFrame()) {
        setFlags(C.BUFFER_FLAG_KEY_FRAME);
      }
    }
    // One decode-only sample marks the whole batch decode-only.
    if (sampleBuffer.isDecodeOnly()) {
      setFlags(C.BUFFER_FLAG_DECODE_ONLY);
    }

    ByteBuffer sampleData = sampleBuffer.data;
    if (sampleData != null) {
      // Grows data as needed. put() consumes sampleData, leaving its position at its limit.
      ensureSpaceForWrite(sampleData.remaining());
      data.put(sampleData);
    }
    lastTimeUs = sampleBuffer.timeUs;
    return true;
  }

  public long getFirstSampleTimeUs() {
    return timeUs;
  }

  public long getLastSampleTimeUs() {
    return lastTimeUs;
  }

  public int getSampleCount() {
    return sampleCount;
  }

  /** Returns whether the batch buffer contains samples. */
  public boolean hasSamples() {
    return sampleCount > 0;
  }
}
