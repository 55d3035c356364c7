// Stand-in for the push SDK's encoder sink: hands stage frames to the camera encoder (rotation < 0 marks audio, as AudioRecordSource sends it).
package com.dalveren.react_lib.core;

public class EncoderSink implements MediaSource.Sink {
    public final CameraEncoder encoder;

    public EncoderSink(CameraEncoder encoder) {
        this.encoder = encoder;
    }

    @Override
    public void onFrame(EncodedFrame frame) {
        if (frame.rotation < 0) {
            encoder.encodeAudio(frame);
        } else {
            encoder.encodeVideo(frame);
        }
    }
}
