/*
 * Mutable holder for video encode settings (frame size, bit rate, colour format, key-frame
 * interval) together with run-state flags (running, paused, finished, muted, enabled). Every field
 * is public and also has a plain getter and setter, so values can be changed from anywhere. No
 * setter validates its input or ties one flag to another.
 */
package com.dalveren.react_lib.core;

public class EncodeConfig {
    public int width;
    public int height;
    public boolean enabled;
    public int bitRate;
    public int colorFormat;
    public int keyFrameInterval;
    /**
     * The state flags are independent booleans, so nothing here stops paused and finished from
     * both being true; callers must keep them consistent.
     */
    public boolean running;
    public boolean paused;
    public boolean finished;
    public boolean muted;

    public boolean isRunning() {
        return running;
    }

    public boolean isPaused() {
        return paused;
    }

    public boolean isFinished() {
        return finished;
    }

    public void setRunning(boolean running) {
        this.running = running;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getKeyFrameInterval() {
        return keyFrameInterval;
    }

    public void setKeyFrameInterval(int keyFrameInterval) {
        this.keyFrameInterval = keyFrameInterval;
    }

    public int getBitRate() {
        return bitRate;
    }

    public void setBitRate(int bitRate) {
        this.bitRate = bitRate;
    }

    public int getColorFormat() {
        return colorFormat;
    }

    public void setColorFormat(int colorFormat) {
        this.colorFormat = colorFormat;
    }

    public boolean isMuted() {
        return muted;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setMuted(boolean mute) {
        muted = mute;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
