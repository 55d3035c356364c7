package com.dalveren.react_lib.core;

import android.media.MediaFormat;

/** An audio or video encoder driven by CameraEncoder; its output goes to a Listener. */
public interface EncoderDriver {
    void init();

    boolean start();

    void stop();

    boolean restart(boolean fallback);

    boolean encode(EncodedFrame frame);

    int getColorFormat();

    String getInfo();

    /** Track 1 is audio, track 2 video (CodecOutputBuffer.index). */
    interface Listener {
        void onEncodedFrame(EncoderDriver encoder, EncodedFrame frame);

        void onOutputBuffer(EncoderDriver encoder, CodecOutputBuffer codecOutputBuffer);

        void onFirstTrackFormat(MediaFormat mediaFormat);

        void onSecondTrackFormat(MediaFormat mediaFormat);
    }
}
