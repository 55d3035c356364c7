/*
 * Mutable holder for timing results: start and end times, duration, frame count and status, each
 * read and written through plain accessors.
 */
package com.dalveren.react_lib.core;

public class TimingRecord extends HeaderSignatureHolder {
    /**
     * The value -1 marks start, end, duration and status as not yet set, while frameCount starts
     * at zero.
     */
    public long startTime = -1;
    public int frameCount;
    public long endTime = -1;
    public long duration = -1;
    public int status = -1;

    public int getFrameCount() {
        return frameCount;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setFrameCount(int frameCount) {
        this.frameCount = frameCount;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Duration is stored as given and is not derived from start and end.
     */
    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getDuration() {
        return duration;
    }
}
