package com.dalveren.sz.ffmpeg.mediasdk;

/**
 * Native configuration of a software video encoder; SSZMediaVideoSoftEncoder accepts only a config
 * whose type matches its own encoder type.
 */
public interface ISSZMediaSoftEncoderConfig {

    int getEncoderConfigType();

    long getNativePtr();

    void release();
}
