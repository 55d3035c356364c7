package com.dalveren.react_lib.core;

/** A capture stage of the camera recorder that hands its frames to a Sink. */
public interface MediaSource {
    void setConfig(AudioConfig audioConfig, VideoEncodeConfig videoConfig);

    void start();

    void stop();

    void setListener(Sink sink);

    interface Sink {
        void onFrame(EncodedFrame frame);
    }
}
