// Stand-in for the outside timeline video transcode engine (absent): takes the settings and reports through the callback that no engine is there.
package com.dalveren.react_lib.core;

import android.content.Context;

public class Transcoder implements Releasable {
    private final ProcessCallback callback;
    private boolean cancelled;

    Transcoder(ProcessCallback callback) {
        this.callback = callback;
    }

    public void start() {
        if (callback != null && !cancelled) {
            callback.onFailed(new UnsupportedOperationException("video transcode engine unavailable"), -1);
        }
    }

    @Override public void cancel() { cancelled = true; }
    @Override public boolean close() { return true; }
    @Override public void release() { }
    @Override public void start6() { start(); }
    @Override public void pause() { }
    @Override public void resume() { }

    public static class Builder {
        private ProcessCallback callback;

        public Builder setContext(Context context) { return this; }
        public Builder setOutputPath(String path) { return this; }
        public Builder setAudioEnabled(boolean enabled) { return this; }
        public Builder setUseHardware(boolean hardware) { return this; }
        public Builder setSampleRate(int sampleRate) { return this; }
        public Builder setFrameRate(int frameRate) { return this; }
        public Builder setChannels(int channels) { return this; }
        public Builder setBitrate(int bitrate) { return this; }
        public Builder setCallback(ProcessCallback callback) { this.callback = callback; return this; }
        public Builder setAutoRotate(boolean autoRotate) { return this; }
        public Builder setRootAction(RootAction rootAction) { return this; }
        public Builder addFilter(BaseTextureRenderer filter) { return this; }
        public Builder setWatermark(BaseTextureRenderer watermark) { return this; }
        public Builder setWidth(int width) { return this; }
        public Builder setHeight(int height) { return this; }
        public Builder setLowResolution(boolean low) { return this; }
        public Transcoder build() { return new Transcoder(callback); }
    }
}
