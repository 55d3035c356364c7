/*
 * Wraps a native audio mixer. The constructor runs native setup, and initMixer configures a count,
 * input and target formats, an output sample count and a volume mode. Input is queued per index
 * from a ByteBuffer or a raw address, and output is read into a ByteBuffer with a timeout. release
 * frees native state on demand, and finalize calls native_finalize.
 */
package com.dalveren.sz.ffmpeg;

import java.nio.ByteBuffer;

public class FfmpegAudioMixer {

  private long mNativeContext;

  static {
    System.loadLibrary("ffmpegsz");
    System.loadLibrary("sszaudiopcm");
  }

  private final native void native_setup();

  private final native void native_finalize();

  public FfmpegAudioMixer() {
    native_setup();
  }

  public final native void release();

  @Override
  public void finalize() {
    native_finalize();
  }

  public native int initMixer(
      int count, int sampleRate, int channels, int inSamplesFmt, int
      inChannelLayout, int targetSampleRate, int targetChannels, int outputPcmEncode, int targetChannelLayout, int outSamples, int volumeMode);

  public native int dequeueInputAddress(long input, int iIndex, int inputLength);

  public native int dequeueInputBuffer(ByteBuffer input, int iIndex, int offset, int inputLength);

  public native int dequeueOutputBuffer(ByteBuffer output, int timeOut);
}
