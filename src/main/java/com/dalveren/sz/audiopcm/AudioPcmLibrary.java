/*
 * Declares Java entry points into a native audio library as static native methods that create,
 * feed, read and release native objects known only by long handles. Each creat method returns a
 * handle that the other methods take back, and each kind of handle has its own release method. The
 * static block loads the native library when the class is first initialized. A failed load is only
 * logged, so a later call to any native method here would throw UnsatisfiedLinkError.
 */
package com.dalveren.sz.audiopcm;

import android.util.Log;

import com.dalveren.sz.ffmpeg.FfmpegLibrary;

import java.nio.ByteBuffer;

public class AudioPcmLibrary {

    public static final String TAG = "AudioPcmLibrary";

    static {
        // Calling a static method of FfmpegLibrary makes that class initialize before this library
        // is loaded; the returned value is ignored.
        FfmpegLibrary.isAvailable();
        try {
            System.loadLibrary("sszaudiopcm");
            Log.d(TAG, "load success :" + "sszaudiopcm");
        } catch (UnsatisfiedLinkError e) {
            // The error is swallowed and class initialization still completes, so the failure only
            // shows once a native method is called.
            Log.w(TAG, "Failed to load " + "sszaudiopcm");
            e.printStackTrace();
        }
    }

    public static native long creatJniAudioPcmQueue();

    public static native void releaseQueue(long jniObjectHandle);

    public static native int queueDataEnd(long jniObjectHandle);

    /**
     * 设置重采样之后的参数
     *
     * @param jniObjectHandle:      pcmqueue
     *                              {jniObjectHandle}
     * @param outChannel
     * @param outSampeBit
     * @param outSampleRate
     * @param outChannelLayout
     * @return {jniObjectHandle}reSampling
     */
    public static native long creatJniAudioReSampling(long jniObjectHandle, int outChannel, int outSampeBit, int outSampleRate, int outChannelLayout, int inSampleRate, int inChannels);

    /**
     * Takes two handles: one from creatJniAudioMix and one queue handle, following the parameter
     * names.
     */
    public static native void mixAddQueue(long mixHandle, long queueHandle);

    public static native void releaseReSampling(long jniObjectHandle);

    public static native int pushPcmResamplingAndToQueue(long jniObjectHandle, ByteBuffer audioData, int limitSize);

    public static native int endSampling(long jniObjectHandle);

    /**
     * 获取重采样的队列的数据
     */
    public static native int getDataSampleCount(long jniObjectHandle);

    public static native int audiopcmGetPcmData(long jniObjectHandle, ByteBuffer buffer, int size);

    public static native long creatJniAudioMix(int inChannels, int inSampleRate, int mixSize);

    public static native void releaseMix(long jniObjectHandle);

    public static native int getBufferDataSize(long jniObjectHandle);

    public static native int audiopcmMix(long mixHandle, int limit);

}
