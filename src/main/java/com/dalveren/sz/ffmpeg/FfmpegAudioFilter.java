/*
 * Wraps a native PCM conversion context. The constructor runs native setup, and initConvert
 * configures input and target sample rate, channel count and encoding plus a threshold.
 * processResample and processResampleDirect then convert from a ByteBuffer or a raw address into
 * an output ByteBuffer, and release frees native state on demand.
 */
package com.dalveren.sz.ffmpeg;

import java.nio.ByteBuffer;

public class FfmpegAudioFilter {
  private long mNativeContext;

  static {
    // Both libraries load once when the class initialises, before any native method here can run.
    System.loadLibrary("ffmpegsz");
    System.loadLibrary("sszaudiopcm");
  }

  private final native void native_setup();

  private final native void native_finalize();

  public FfmpegAudioFilter() {
    native_setup();
  }

  public final native void release();

  @Override
  public void finalize() {
    native_finalize();
  }

  public native int initConvert(
          int iSampleRate, int iChannels, int inputPcmEncode, int targetSampleRate, int targetChannels, int outputPcmEncode, int threshold);

  public native int processResample(ByteBuffer input, int inputLength, int iSampleRate, ByteBuffer output);
  public native int processResampleDirect(long input, int inputLength, ByteBuffer output);
}
