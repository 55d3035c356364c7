package com.dalveren.react_lib.core;

/** Encoder events; mediaType 0 is audio, 1 video. */
public interface EncoderListener {
    void onStartSucceeded(int mediaType);

    void onStartFailed(int mediaType);

    void onEncoderSelected(int mediaType, int encoderType);

    void onEncoderOpenFailed(int mediaType, int encoderType);

    void onSoftwareFallback(int encoderType);

    void onHardwareFallback();

    void onConfigUpdated(int mediaType);

    void onConfigUpdateFailed(int mediaType);

    void onEncoderReset(int mediaType);
}
