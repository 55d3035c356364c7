/*
 * Wraps a native audio decoder held behind mNativeContext, driven with MediaCodec-style calls.
 * init names the decoder, passes optional config bytes and the wanted output sample rate, channel
 * count and sample format; queueInputBuffer passes input bytes with a timestamp, and
 * queueOutputBufferSize and queueOutputBuffer fill a MediaCodec.BufferInfo and an output buffer.
 * flush, stop and release forward to native code unchanged.
 */
package com.dalveren.sz.ffmpeg.mediasdk;

import android.media.MediaCodec;

import com.dalveren.react_lib.core.FfmpegLoader;

import java.nio.ByteBuffer;

public class SSZMediaFfmpegAudioDecoder {
    static {
        // Class load runs the library loader first, so the native methods resolve before the
        // constructor calls nativeSetUp.
        FfmpegLoader.loadLibraries();
    }

    private long mNativeContext;

    public SSZMediaFfmpegAudioDecoder() {
        nativeSetUp();
    }

    private final native void nativeSetUp();

    public boolean init(final String name, int outputSampleRate, int outputChannelCount, int outputSampleFormat, final ByteBuffer buffer) {
        byte[] bufferArray = null;
        // A null buffer sends null to native code; otherwise buffer.array() hands over the whole
        // backing array, ignoring position and limit, and it throws for a buffer that has no
        // accessible array.
        if (buffer != null) {
            bufferArray = buffer.array();
        }
        return nativeInit(name, bufferArray, outputSampleRate, outputChannelCount, outputSampleFormat);
    }

    private native boolean nativeInit(String name, byte[] bufferArray, int outputSampleRate, int outputChannelCount, int outputSampleFormat);

    public int queueInputBuffer(final ByteBuffer buffer, int originOffset, int size, long timeUs) {
        return nativeQueueInputBuffer(buffer, originOffset, size, timeUs);
    }

    private native int nativeQueueInputBuffer(ByteBuffer buffer, int originOffset, int size, long timeUs);

    /**
     * Public native getters with no Java wrapper; they read values from the native decoder state.
     */
    public native int nativeGetSampleRate();

    public native int nativeGetChannelCount();

    public native int nativeGetSampleFormat();

    public int queueOutputBuffer(MediaCodec.BufferInfo bufferInfo, ByteBuffer outputBuffer, int bitsPerSample) {
        return nativeQueueOutputBuffer(bufferInfo, outputBuffer, bitsPerSample);
    }

    private native int nativeQueueOutputBuffer(MediaCodec.BufferInfo bufferInfo, ByteBuffer outputBuffer, int bitsPerSample);

    public int queueOutputBufferSize(MediaCodec.BufferInfo bufferInfo) {
        return nativeQueueOutputSize(bufferInfo);
    }

    private native int nativeQueueOutputSize(MediaCodec.BufferInfo bufferInfo);


    public void flush() {
        nativeFlush();
    }

    private native void nativeFlush();

    public void stop() {
        nativeStop();
    }

    private native void nativeStop();

    public void release() {
        nativeRelease();
    }

    private native void nativeRelease();

}
