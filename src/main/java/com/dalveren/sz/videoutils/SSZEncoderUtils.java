/*
 * Declares the JNI entry points of a native video and audio encoder and loads its three libraries
 * when the class is first used. initJniVideoContext and aacOpen return a long key, and every other
 * call on that context takes that key back. Video frames arrive either as a byte array or as a
 * ByteBuffer, with their layout named by one of the FORMAT codes. Each encode call also takes a
 * destination ByteBuffer and a MediaCodec.BufferInfo.
 */
package com.dalveren.sz.videoutils;

import android.media.MediaCodec;

import java.nio.ByteBuffer;

public class SSZEncoderUtils {
    static {
        // If any of these libraries cannot be found, System.loadLibrary throws
        // UnsatisfiedLinkError from the static initializer, and the class fails to initialize.
        System.loadLibrary("ffmpegsz");
        System.loadLibrary("openh264");
        System.loadLibrary("sszenc");
    }

    public final static boolean ENABLED = true;
    /**
     * Each format code packs four ASCII characters with the first letter of the name in the lowest
     * byte. For NV21, 'N' sits in bits 0 to 7 and '1' in bits 24 to 31.
     */
    public final static int FORMAT_NV21 = ('1' << 24) | ('2' << 16) | ('V' << 8) | 'N'; // NV21
    public final static int FORMAT_RGBA = ('A' << 24) | ('B' << 16) | ('G' << 8) | 'R'; // RGBA
    public final static int FORMAT_ABGR = ('R' << 24) | ('G' << 16) | ('B' << 8) | 'A'; // ABGR
    public final static int FORMAT_NV12 = ('2' << 24) | ('1' << 16) | ('V' << 8) | 'N'; // NV12
    public final static int FORMAT_I420 = ('0' << 24) | ('2' << 16) | ('4' << 8) | 'I'; // I420

    /**
     * The two frame-encoding methods are static synchronized, so they share the class lock and
     * only one of them runs at a time across all keys. None of the other native methods take that
     * lock.
     */
    public static synchronized native int softEncode(long key, MediaCodec.BufferInfo bufferInfo,
            ByteBuffer dstBuf, byte[] data, int formatCode, long logSnapshot, int width,
            int height, int frameRate, int bitRate, boolean isSecVideo, int streamType);

    public static synchronized native int softEncodeDirectBuffer(long key, MediaCodec.BufferInfo bufferInfo,
            ByteBuffer dstBuf, ByteBuffer imageBuf, int format, long logSnapshot, int width,
            int height, int frameRate, int bitRate, boolean isSecVideo, int streamType);

    public static native int delayedSoftEncode(long key, MediaCodec.BufferInfo bufferInfo, ByteBuffer dstBuf);

    public static native long initJniVideoContext();

    public static native long initJniVideoContext(int type);

    public static native void setEncoderConfig(long key, int width, int height, int frameRate, int bitRate,
            int gopSize, int minQP, int maxQP, String surl);

    public static native void closeJniVideoContext(long key);

    public static native void closeSoftEncoder(long key);

    public static native void delayedCloseSoftEncoder(long key);

    public static native boolean openSoftEncoder(long key);

    public static native boolean delayedFrames(long key);

    /**
     * Audio encoding uses its own key from aacOpen, which aacClose releases. The encode calls take
     * size bytes starting at off, together with a timestamp.
     */
    public static native long aacOpen(int channel, int sampleRate, int bit);

    public static native int aacSoftEncode(long key, MediaCodec.BufferInfo bufferInfo, ByteBuffer dstBuf, byte[] data, int off, int size, long timestamp);

    public static native int aacSoftEncodeDirectBuffer(long key, MediaCodec.BufferInfo bufferInfo, ByteBuffer dstBuf, ByteBuffer imageBuf, int off, int size, long timestamp);

    public static native void aacClose(long key);

    /**
     * These two setters change the resolution, frame rate or bit rate of an existing context
     * identified by its key.
     */
    public static native void setEncoderResetParam(long key, int width, int height, int frameRate);

    public static native void setEncoderResetBitrate(long key, int bitRate);

}
