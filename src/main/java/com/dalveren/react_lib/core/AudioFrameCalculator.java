package com.dalveren.react_lib.core;

/** Size in bytes of one AAC input frame: 1024 16-bit samples per channel. */
public final class AudioFrameCalculator {
    private AudioFrameCalculator() {
    }

    public static int frameSize(AudioConfig config) {
        return 1024 * 2 * config.channelCount;
    }
}
