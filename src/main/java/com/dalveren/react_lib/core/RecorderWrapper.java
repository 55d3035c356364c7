/*
 * Adapts a Muxer to the MediaEncoder interface. setDataSource stores the output path, start passes
 * that path to the muxer and reports whether it started, and tracks and encoded buffers are
 * forwarded to the muxer. Most methods do nothing when the muxer is null and return false or -1
 * where a value is expected.
 */
package com.dalveren.react_lib.core;

import android.media.MediaFormat;

public class RecorderWrapper implements MediaEncoder {
  public String outputPath;
  public Muxer muxer;

  public RecorderWrapper() {
    this(null);
  }

  public RecorderWrapper(TransferCallback callback) {
    muxer = new Muxer(callback);
  }

  @Override
  public void setDataSource(String path) {
    this.outputPath = path;
  }

  public void release() {
    if (muxer != null) {
      muxer.release();
    }
  }

  public void setConfig(TransferCallback callback) {
    muxer.setConfig(callback);
  }

  @Override
  public void pause() {
    if (muxer != null) {
      muxer.pause();
    }
  }

  @Override
  public void resume() {
    if (muxer != null) {
      muxer.resume();
    }
  }

  @Override
  public boolean start() {
    if (muxer != null) {
      muxer.start(outputPath);
      return muxer.isStarted();
    }
    return false;
  }

  @Override
  public void stop() {
    if (muxer != null) {
      muxer.stop();
    }
  }

  @Override
  public void releaseOutputBuffer(OutputBuffer outputBuffer) {
    if (muxer != null) {
      // The buffer's index, data and info are written as one sample.
      muxer.writeSampleData(outputBuffer.index, outputBuffer.buffer, outputBuffer.info);
    }
  }

  @Override
  public int addTrack(MediaFormat mediaFormat) {
    return muxer != null ? muxer.addTrack(mediaFormat) : -1;
  }
}
