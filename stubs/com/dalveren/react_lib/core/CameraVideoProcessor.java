// Stand-in for the push SDK's camera video stage (beauty / LUT filter on the GL frames): processes and sends no frames.
package com.dalveren.react_lib.core;

import android.content.Context;

public class CameraVideoProcessor implements MediaSource {
    public VideoEncodeConfig config;
    public Sink sink;

    public CameraVideoProcessor(Context context, AudioSourceCallback callback, VideoEncodeConfig config) {
        this.config = config;
    }

    public void setBeautyParams(float intensity, float radius, float light) {}

    public void setFilter(String filterPath, boolean enable) {}

    @Override public void setConfig(AudioConfig audioConfig, VideoEncodeConfig videoConfig) {
        config = videoConfig;
    }

    @Override public void start() {}

    @Override public void stop() {}

    @Override public void setListener(Sink sink) {
        this.sink = sink;
    }
}
