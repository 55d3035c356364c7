/*
 * Holder for a start time, end time and duration, exposed both as public fields and through
 * getters and setters; the setters do not keep duration in step with the two times.
 */
package com.dalveren.react_lib.core;

public class AudioTimeRange extends HeaderSignatureHolder {
    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getEndTime() {
        return endTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getDuration() {
        return duration;
    }

    public long startTime;
    public long endTime;
    public long duration;
}
