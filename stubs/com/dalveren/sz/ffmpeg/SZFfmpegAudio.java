// Stand-in for the app's native ffmpeg audio decoder (libszffmpeg, not loadable on a JVM): accepts input, decodes nothing.
package com.dalveren.sz.ffmpeg;

import java.nio.ByteBuffer;

public class SZFfmpegAudio {
    public interface ISZFfmpegAuidoCallback {
        void onAudioOutputFormatChange(int sampleRate, int channelCount);

        void onAudioFrame(long timeUs, int size, long pts, int flags);
    }

    private ISZFfmpegAuidoCallback callback;
    private boolean started;

    public SZFfmpegAudio(int sampleRate, int channelCount) { }

    public SZFfmpegAudio(String codecName, int sampleRate, int channelCount) { }

    public void setCallback(ISZFfmpegAuidoCallback callback) { this.callback = callback; }

    public void setInitialData(ByteBuffer csd0) { }

    public void start() { started = true; }

    public void queueInputBuffer(ByteBuffer buffer, int offset, int size, long timeUs, int flags) {
        if (!started) throw new IllegalStateException("not started");
    }

    public void stop() { started = false; }

    public void release() { callback = null; }
}
