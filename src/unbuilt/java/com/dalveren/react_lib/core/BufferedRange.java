/*
 * Reads values over a time range from a lazily created AudioDecoder. readAt creates and sets up
 * the decoder on the first read inside the range, returns its reads, and returns -1 outside the
 * range. A read past the end releases the decoder, and a later read inside the range sets the same
 * decoder up again. setSource must be called before the first read inside the range, since the
 * decoder is built with that source.
 */
package com.dalveren.react_lib.core;

public class BufferedRange extends CountDownTimerBase {

  public BufferedRange(long originalTime, long interval) {
    super(originalTime, interval);
  }

  public BufferedRange(long originalTime, long interval, long startTime) {
    super(originalTime, interval, startTime);
  }

  public BufferedRange(long originalTime, long interval, long startTime, long endTime) {
    super(originalTime, interval, startTime, endTime);
  }

  public AudioEncoderConfig source;
  public AudioDecoder decoder;

  public void setSource(AudioEncoderConfig source) {
    this.source = source;
  }

  @Override
  public void release() {
    // The prepared guard means repeated calls release the decoder at most once per setup.
    if (prepared) {
      if (decoder != null) {
        decoder.release();
      }
      prepared = false;
    }
  }

  /** Returns the decoder's value for a time inside the range, or -1 outside it. */
  @Override
  public long readAt(long at) {
    // Releasing before the range check means a read past the end frees the decoder as well as
    // returning -1.
    if (at > getEndTime()) {
      release();
    }

    if (at > getEndTime() || at < getStartTime()) {
      return -1;
    }

    if (!prepared) {
      if (decoder == null) {
        decoder = new AudioDecoder(originalTime, interval, position, source);
      }
      decoder.setUp();
      prepared = true;
    }

    return decoder.read();
  }
}
