/*
 * Holds a native encoder configuration behind mNativeContext and reports it through
 * ISSZMediaSoftEncoderConfig as type 1. SSZMediaVideoSoftEncoder compares that type with its own
 * before it opens. All the setters are native and act on the native object.
 */
package com.dalveren.sz.ffmpeg.mediasdk;

import com.dalveren.react_lib.core.FfmpegLoader;

public class SSZMediaOpenH264EncoderConfig implements ISSZMediaSoftEncoderConfig {
    static {
        FfmpegLoader.loadLibraries();
    }

    private final int mEncoderType;

    private long mNativeContext;

    @Override
    public int getEncoderConfigType() {
        return mEncoderType;
    }

    @Override
    public long getNativePtr() {
        return mNativeContext;
    }

    public SSZMediaOpenH264EncoderConfig() {
        // No Java code here assigns mNativeContext, so getNativePtr returns whatever nativeSetUp
        // stored, or 0.
        nativeSetUp();
        mEncoderType = 1;
    }

    /**
     * nativeFinalize runs first, and super.finalize still runs when it throws.
     */
    @Override
    public void finalize() throws Throwable {
        try {
            nativeFinalize();
        } finally {
            super.finalize();
        }
    }

    private native void nativeSetUp();

    public native void nativeFinalize();

    @Override
    public void release() {
        nativeRelease();
    }

    private native void nativeRelease();

    public native void setGop(int gop);

    public native void setWidth(int width);

    public native void setHeight(int height);

    public native void setSkiframes(int skiframes);

    public native void setFps(int fps);

    public native void setBitrate(int bitrate);

    public native void setLoopFilter(int loopFilter);
}
