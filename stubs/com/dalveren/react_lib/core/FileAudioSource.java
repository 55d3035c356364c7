// Stand-in for the push SDK's file audio source (plays a music file into the recording): decodes nothing, sends no frames.
package com.dalveren.react_lib.core;

import android.content.Context;

public class FileAudioSource implements MediaSource {
    public AudioConfig config;
    public Sink sink;
    public String path;

    public FileAudioSource(Context context, AudioSourceCallback callback, AudioConfig config) {
        this.config = config;
    }

    public void setSource(String path, long startTime, int duration) {
        this.path = path;
    }

    @Override public void setConfig(AudioConfig audioConfig, VideoEncodeConfig videoConfig) {
        config = audioConfig;
    }

    @Override public void start() {}

    @Override public void stop() {}

    @Override public void setListener(Sink sink) {
        this.sink = sink;
    }
}
