/*
 * Drives a native video decoder that renders to a Surface. The codec name and surface come from
 * the constructor, and the callback and extra data must be set before start. start hands their
 * current values to nativeInit and stores the returned handle. stop, flush, release and
 * queueInputBuffer all pass that handle to native code, and it is 0 until start runs.
 */
package com.dalveren.sz.ffmpeg;

import android.view.Surface;

import androidx.annotation.Nullable;

import java.nio.ByteBuffer;

public class SZFfmpegVideo {

    private String mCodecName;
    private Surface mSurface;
    private long mHandler;
    private ISZFfmpegVideoCallback callback;
    private byte[] initialData;

    public interface ISZFfmpegVideoCallback {

        void onVideoOutputFormatChange(int width, int height);

        boolean canRender(long timeUs);

        void onRenderDone(long timeUs);
    }

    public SZFfmpegVideo(String codecNmae, Surface surface) {
        mCodecName = codecNmae;
        mSurface = surface;
    }

    public void start() {
        mHandler = nativeInit(callback, mCodecName, mSurface, initialData);
    }

    public void stop() {
        nativeStop(mHandler);
    }

    public void flush() {
        nativeFlush(mHandler);
    }

    public void release() {
        nativeRealse(mHandler);
    }

    /**
     * Only updates the field, so a callback set after start is not passed to native code again.
     */
    public void setCallback(ISZFfmpegVideoCallback callback) {
        this.callback = callback;
    }

    /**
     * Uses the buffers' whole backing arrays, not just their remaining bytes, so csd0 must be
     * non-null and array-backed; a null csd1 adds nothing. For example, a 10-byte csd0 array and a
     * 5-byte csd1 array give 15 bytes with csd1 at offset 10.
     */
    public void setInitialData(ByteBuffer csd0, ByteBuffer csd1) {
        initialData = getExtraData(csd0.array(), csd1 == null ? new byte[0] : csd1.array());
    }

    @Nullable
    private static byte[] getExtraData(byte[] sps, byte[] pps) {
        byte[] extraData = new byte[sps.length + pps.length];
        System.arraycopy(sps, 0, extraData, 0, sps.length);
        System.arraycopy(pps, 0, extraData, sps.length, pps.length);
        return extraData;
    }

    public void queueInputBuffer(ByteBuffer byteBuffer, int offset, int size, long timeUs, int flag) {
        nativeQueueInputBuffer(mHandler, byteBuffer, offset, size, timeUs, flag);
    }


    private native long nativeInit(ISZFfmpegVideoCallback callback, String mime, Surface surface, byte[] codecExtra);

    private native void nativeStop(long handler);

    private native void nativeQueueInputBuffer(long object, ByteBuffer data, int offsetInBytes, int sizeInBytes,
                                               long presentationTimeUs, int flag);

    private native void nativeFlush(long object);

    private native void nativeRealse(long object);

}
