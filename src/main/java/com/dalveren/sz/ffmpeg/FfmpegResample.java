/*
 * Wraps a native PCM resampler. The constructor runs native setup, and initConvert sets the input
 * and target sample rate, channel count and encoding. processResample then converts from an input
 * ByteBuffer into an output one, and release frees native state on demand.
 */
package com.dalveren.sz.ffmpeg;

import java.nio.ByteBuffer;

public class FfmpegResample {

  private long mNativeContext;

  static {
    System.loadLibrary("ffmpegsz");
    System.loadLibrary("sszaudiopcm");
  }

  private final native void native_setup();

  private final native void native_finalize();

  public FfmpegResample() {
    native_setup();
  }

  public final native void release();

  @Override
  public void finalize() {
    native_finalize();
  }

  public native int initConvert(
      int iSampleRate, int iChannels, int inputPcmEncode, int targetSampleRate, int targetChannels, int outputPcmEncode);

  public native int processResample(ByteBuffer input, int inputLength, int iSampleRate, ByteBuffer output);
}
