package com.dalveren.react_lib.core;

/**
 * A mutable holder of player figures. Only positionMs, bufferedMs and elapsedMs are in
 * milliseconds. The fields are public, so the setters can be bypassed, and no setter checks ranges
 * or signs.
 */
public class MediaStats {
    /** Descriptive label for the player. */
    public String label = "";

    /** Whether the media is currently playing. */
    public boolean playing;

    /** The position of the stream in milliseconds. */
    public long positionMs;

    /** The total duration of buffered media in milliseconds. */
    public long bufferedMs;

    /** The current quality of the video. */
    public int quality;

    /** The current video bitrate. */
    public int bitrate;

    /** The width of the video. */
    public int width;

    /** The height of the video. */
    public int height;

    /** The volume of the video. */
    public int volume;

    /** The number of video frames that were dropped. */
    public int droppedFrames;

    /** The duration of the stream in milliseconds. */
    public long elapsedMs;

    /** @return A descriptive label of the player (if any). */
    public String getLabel() {
        return this.label;
    }

    /** @return Whether the video is currently playing. */
    public boolean isPlaying() {
        return this.playing;
    }

    /** @return The position of the stream in milliseconds. */
    public long getPositionMs() {
        return this.positionMs;
    }

    /** @return The total duration of buffered media in milliseconds. */
    public long getBufferedMs() {
        return this.bufferedMs;
    }

    /** @return The currently selected video quality. */
    public int getQuality() {
        return this.quality;
    }

    /** @return The current video bitrate. */
    public int getBitrate() {
        return this.bitrate;
    }

    /** @return The width of the video. */
    public int getWidth() {
        return this.width;
    }

    /** @return The height of the video. */
    public int getHeight() {
        return this.height;
    }

    /** @return The current volume. */
    public int getVolume() {
        return this.volume;
    }

    /** @return The number of video frames dropped. */
    public int getDroppedFrames() {
        return this.droppedFrames;
    }

    /** @return The total duration of the stream in milliseconds. */
    public long getElapsedMs() {
        return this.elapsedMs;
    }

    /**
     * Accepts null, so getLabel() can return null even though the default is the empty string.
     */
    public void setLabel(String label) {
        this.label = label;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    public void setPositionMs(long positionMs) {
        this.positionMs = positionMs;
    }

    public void setBufferedMs(long bufferedMs) {
        this.bufferedMs = bufferedMs;
    }

    public void setQuality(int quality) {
        this.quality = quality;
    }

    public void setBitrate(int bitrate) {
        this.bitrate = bitrate;
    }

    /**
     * Width and height are stored separately, and neither setter keeps them consistent with the
     * other or with quality.
     */
    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    public void setDroppedFrames(int droppedFrames) {
        this.droppedFrames = droppedFrames;
    }

    public void setElapsedMs(long elapsedMs) {
        this.elapsedMs = elapsedMs;
    }
}
