/*
 * Maps playback time to byte offsets for a run of equal-size frames, each lasting bitrate /
 * sampleRate seconds. getTimeUs turns a frame index into microseconds and getSeekPoints inverts
 * that, clamping to existing frames.
 */
package com.dalveren.react_lib.core;

/** A {@link SeekMap} implementation that approximates seek locations based on the frame size. */
public final class FrameSeekMap implements SeekMap {

  public final FrameInfo frameInfo;
  public final int bitrate;
  public final long dataStart;
  public final long frameCount;
  public final long durationUs;

  public FrameSeekMap(FrameInfo frameInfo, int bitrate, long dataStart, long dataEnd) {
    this.frameInfo = frameInfo;
    this.bitrate = bitrate;
    this.dataStart = dataStart;
    // Integer division drops a trailing partial frame.
    frameCount = (dataEnd - dataStart) / frameInfo.frameSize;
    durationUs = getTimeUs(frameCount);
  }

  @Override
  public boolean isSeekable() {
    return true;
  }

  @Override
  public SeekMap.SeekPoints getSeekPoints(long timeUs) {
    // With bitrate 1152 and sampleRate 44100, 261225 µs gives frame 10, at offset dataStart + 10 *
    // frameSize.
    long frameIndex = timeUs * frameInfo.sampleRate / (bitrate * 1000000L);

    frameIndex = MediaUtil.clamp(frameIndex, 0L, frameCount - 1L);
    long seekPosition = dataStart + frameIndex * frameInfo.frameSize;
    long seekTimeUs = getTimeUs(frameIndex);

    SeekPoint firstSeekPoint = new SeekPoint(seekTimeUs, seekPosition);
    // A second point, the next frame, is added only when the first lies before the target and is
    // not the last frame.
    if (seekTimeUs >= timeUs || frameIndex == frameCount - 1L) {
      return new SeekMap.SeekPoints(firstSeekPoint);
    }

    long secondFrameIndex = frameIndex + 1L;
    long secondSeekPosition = dataStart + secondFrameIndex * frameInfo.frameSize;
    long secondSeekTimeUs = getTimeUs(secondFrameIndex);

    SeekPoint secondSeekPoint = new SeekPoint(secondSeekTimeUs, secondSeekPosition);
    return new SeekMap.SeekPoints(firstSeekPoint, secondSeekPoint);
  }

  @Override
  public long getDurationUs() {
    return durationUs;
  }

  public final long getTimeUs(long frame) {
    return MediaUtil.scaleLargeTimestamp(
        frame * bitrate, 1000000L, frameInfo.sampleRate);
  }
}
