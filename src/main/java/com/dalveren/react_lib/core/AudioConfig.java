package com.dalveren.react_lib.core;

/** AAC encoding settings of the camera recorder; softEncode picks the native encoder. */
public class AudioConfig {
    public final String mimeType;
    public final int sampleRate;
    public final int channelCount;
    public final int bitrate;
    public final boolean aacLcProfile;
    public boolean softEncode;

    public AudioConfig(String mimeType, int sampleRate, int channelCount, int bitrate, boolean aacLcProfile) {
        this.mimeType = mimeType;
        this.sampleRate = sampleRate;
        this.channelCount = channelCount;
        this.bitrate = bitrate;
        this.aacLcProfile = aacLcProfile;
    }

    public static final class Builder {
        private int sampleRate = 44100;
        private int channelCount = 2;
        private int bitrate = 64000;
        private boolean aacLcProfile = true;

        public Builder setSampleRate(int sampleRate) {
            this.sampleRate = sampleRate;
            return this;
        }

        public Builder setChannelCount(int channelCount) {
            this.channelCount = channelCount;
            return this;
        }

        public Builder setBitrate(int bitrate) {
            this.bitrate = bitrate;
            return this;
        }

        public Builder setAacLcProfile(boolean aacLcProfile) {
            this.aacLcProfile = aacLcProfile;
            return this;
        }

        public AudioConfig build() {
            return new AudioConfig("audio/mp4a-latm", sampleRate, channelCount, bitrate, aacLcProfile);
        }
    }
}
