/*
 * Wraps a native AAC encoder whose state the native side keeps behind mNativeContext, which no
 * Java code here assigns. Each public method passes its arguments unchanged to a matching native
 * method; open returns the native boolean result for the given sample rate, channel count and bit
 * rate.
 */
package com.dalveren.sz.ffmpeg.mediasdk;

import com.dalveren.react_lib.core.FfmpegLoader;

import java.nio.ByteBuffer;

public class SSZMediaFdkAacEncoder {
    static {
        // Runs when the class loads, so the native libraries are in place before the constructor
        // calls nativeSetup.
        FfmpegLoader.loadLibraries();
    }

    private long mNativeContext;

    public int getIntegerInfo(int key) {
        return nativeGetIntegerInfo(key);
    }

    public byte[] getConfig() {
        return nativeGetConfig();
    }

    public int encode(ByteBuffer source, int sourceOffset, int sourceSize, long sourcePts, ByteBuffer saveBuffer, int saveOffset) {
        return nativeEncode(source, sourceOffset, sourceSize, sourcePts, saveBuffer, saveOffset);
    }

    public boolean open(int sampleRate, int channels, int bitRate) {
        return nativeOpen(sampleRate, channels, bitRate);
    }

    public void release() {
        nativeRelease();
    }

    public SSZMediaFdkAacEncoder() {
        nativeSetup();
    }

    private final native void nativeSetup();

    private native boolean nativeOpen(int sampleRate, int channels, int bitRate);

    private native int nativeEncode(ByteBuffer sourceBuffer, int sourceOffset, int sourceSize, long sourcePts, ByteBuffer saveBuffer, int saveOffset);

    private native byte[] nativeGetConfig();

    private native int nativeGetIntegerInfo(int key);

    private native void nativeRelease();

    /**
     * Keys for getIntegerInfo; the value returned for each one comes from the native side.
     */
    public static final int KEY_FRAME_SIZE = 1;
    public static final int KEY_N_DELAY = 2;
    public static final int KEY_MAX_OUTPUTBYTES = 3;
    public static final int KEY_CONFIG_LENGTH = 4;
}
