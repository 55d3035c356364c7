/*
 * Wraps a native video decoder held behind mNativeContext. init joins the sps and pps bytes into
 * one extra-data array for the named decoder, and queueInputBuffer passes input with a timestamp.
 * queueOutputBuffer returns a long, the same type that renderToSurface takes as the address it
 * draws onto a Surface.
 */
package com.dalveren.sz.ffmpeg.mediasdk;

import android.media.MediaCodec;
import android.view.Surface;

import androidx.annotation.Nullable;

import com.dalveren.react_lib.core.FfmpegLoader;

import java.nio.ByteBuffer;

public class SSZMediaFfmpegVideoDecoder {
    static {
        FfmpegLoader.loadLibraries();
    }

    private long mNativeContext;

    public SSZMediaFfmpegVideoDecoder() {
        nativeSetup();
    }

    private final native void nativeSetup();

    public boolean init(final String name, final ByteBuffer sps, final ByteBuffer pps) {
        // sps must be non-null and backed by an array; a null pps becomes an empty array, so the
        // extra data is then the sps bytes alone.
        byte[] extraData = getExtraData(sps.array(), null == pps ? new byte[0] : pps.array());
        return nativeInit(name, extraData);
    }

    private native boolean nativeInit(String name, byte[] extraData);

    public int queueInputBuffer(final ByteBuffer buffer, int originOffset, int size, long timeUs) {
        return nativeQueueInputBuffer(buffer, originOffset, size, timeUs);
    }

    private native int nativeQueueInputBuffer(ByteBuffer buffer, int originOffset, int size, long timeUs);

    public native int nativeGetVideoHeight();

    public native int nativeGetVideoWidth();

    public long queueOutputBuffer(MediaCodec.BufferInfo bufferInfo) {
        return nativeQueueOutputBuffer(bufferInfo);
    }

    private native long nativeQueueOutputBuffer(MediaCodec.BufferInfo bufferInfo);

    public boolean renderToSurface(long address, Surface surface) {
        return nativeRenderToSurface(address, surface);
    }

    private native boolean nativeRenderToSurface(long address, Surface surface);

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

    @Nullable
    private static byte[] getExtraData(byte[] sps, byte[] pps) {
        byte[] extraData = new byte[sps.length + pps.length];
        System.arraycopy(sps, 0, extraData, 0, sps.length);
        System.arraycopy(pps, 0, extraData, sps.length, pps.length);
        return extraData;
    }
}
