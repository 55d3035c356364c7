/*
 * Holds one set of video encoder parameters. Instances are normally made through Builder, whose
 * build applies the highQuality override and passes the values to the positional constructor.
 * toBuilder copies an existing config back into a new Builder, so a variant can be made by
 * changing a few setters. Most fields are final. preset and rotation stay writable, and debugFlags
 * is volatile and set by neither the constructor nor the builder.
 */
package com.dalveren.react_lib.core;

public class VideoEncodeConfig {
    public final int bFrames;
    public final String mimeType;
    public final int streamCount;
    public final int frameWidth;
    public final int frameRate;
    public final int bitRate;
    public final int maxBitRate;
    public final int keyFrameInterval;
    public final int profileLevel;
    /**
     * Not final, so it can change after construction. toBuilder copies whatever value it holds at
     * that moment.
     */
    public String preset;
    public int rotation;
    public final int frameHeight;
    public final boolean highQuality;
    /**
     * The constructor does not set it, so every new instance starts at 0. toBuilder does not carry
     * it over.
     */
    public volatile int debugFlags;

    /**
     * Arguments are positional and not in field order. frameHeight and bFrames follow
     * profileLevel, followed by preset, rotation and highQuality.
     */
    public VideoEncodeConfig(String mimeType, int streamCount, int frameWidth, int frameRate, int bitRate, int maxBitRate, int keyFrameInterval, int profileLevel, int frameHeight, int bFrames, String preset, int rotation, boolean highQuality) {
        this.mimeType = mimeType;
        this.streamCount = streamCount;
        this.frameWidth = frameWidth;
        this.frameRate = frameRate;
        this.bitRate = bitRate;
        this.maxBitRate = maxBitRate;
        this.keyFrameInterval = keyFrameInterval;
        this.profileLevel = profileLevel;
        this.preset = preset;
        this.rotation = rotation;
        this.frameHeight = frameHeight;
        this.bFrames = bFrames;
        this.highQuality = highQuality;
    }

    public static final class Builder {
        /**
         * Builder fields are public and start at these defaults. A bare build() therefore gives
         * stream count 1, width 1024, height 360 and frame rate 48.
         */
        public String preset = "veryfast";
        public String mimeType = "video/avc";
        public int streamCount = 1;
        public int frameRate = 48;
        public int frameWidth = 1024;
        public int bitRate = 2048000;
        public int maxBitRate = 2048000;
        public int keyFrameInterval = 500000;
        public int profileLevel = 24;
        public int frameHeight = 360;
        public int bFrames = 640;
        public int rotation = 0;
        public boolean highQuality = false;

        public Builder setMimeType(String str) {
            this.mimeType = str;
            return this;
        }

        public Builder setStreamCount(int i) {
            this.streamCount = i;
            return this;
        }

        public Builder setFrameWidth(int i) {
            this.frameWidth = i;
            return this;
        }

        public Builder setFrameRate(int i) {
            this.frameRate = i;
            return this;
        }

        public Builder setBitRate(int i) {
            this.bitRate = i;
            return this;
        }

        public Builder setMaxBitRate(int i) {
            this.maxBitRate = i;
            return this;
        }

        public Builder setKeyFrameInterval(int i) {
            this.keyFrameInterval = i;
            return this;
        }

        public Builder setProfileLevel(int i) {
            this.profileLevel = i;
            return this;
        }

        public Builder setFrameHeight(int i) {
            this.frameHeight = i;
            return this;
        }

        public Builder setBFrames(int i) {
            this.bFrames = i;
            return this;
        }

        public Builder setPreset(String str) {
            this.preset = str;
            return this;
        }

        public Builder setRotation(int i) {
            this.rotation = i;
            return this;
        }

        public Builder setHighQuality(boolean z) {
            this.highQuality = z;
            return this;
        }

        public VideoEncodeConfig build() {
            // highQuality overwrites streamCount and frameWidth even when setters chose other
            // values. It does so on the builder itself, so the builder keeps 2 and 1024 after
            // build. Example: setStreamCount(3).setHighQuality(true).build() yields streamCount 2.
            if (this.highQuality) {
                this.streamCount = 2;
                this.frameWidth = 1024;
            }
            return new VideoEncodeConfig(this.mimeType, this.streamCount, this.frameWidth, this.frameRate, this.bitRate, this.maxBitRate, this.keyFrameInterval, this.profileLevel, this.frameHeight, this.bFrames, this.preset, this.rotation, this.highQuality);
        }
    }

    public Builder toBuilder() {
        // Copies all thirteen constructor values through the setters. For a config that came from
        // build(), building the result reproduces the same field values, because a highQuality
        // source already holds 2 and 1024. A config made directly with highQuality true and other
        // values would change.
        Builder builder = new Builder();
        builder.setMimeType(this.mimeType);
        builder.setStreamCount(this.streamCount);
        builder.setFrameWidth(this.frameWidth);
        builder.setFrameRate(this.frameRate);
        builder.setBitRate(this.bitRate);
        builder.setMaxBitRate(this.maxBitRate);
        builder.setKeyFrameInterval(this.keyFrameInterval);
        builder.setProfileLevel(this.profileLevel);
        builder.setFrameHeight(this.frameHeight);
        builder.setBFrames(this.bFrames);
        builder.setPreset(this.preset);
        builder.setRotation(this.rotation);
        builder.setHighQuality(this.highQuality);
        return builder;
    }
}
