/*
 * Drives an AudioResampleWorker over the window from getStartTime to getEndTime, both ends
 * inclusive. track creates the worker lazily, calls setUp once while prepared is false, then
 * returns processStep for each playback position inside the window; positions outside give -1.
 * Passing the end time triggers release, which releases the worker and clears prepared but keeps
 * the instance, so a later position inside the window sets the same worker up again.
 */
package com.dalveren.react_lib.core;

public class TimeRangeTracker extends CountDownTimerBase {

    public AudioResampleWorker handle;

    public TimeRangeTracker(long inputDuration, long outputDuration, long sourceTrackDuration) {
        super(inputDuration, outputDuration, sourceTrackDuration);
    }

    public TimeRangeTracker(long inputDuration, long outputDuration, long sourceTrackDuration, long targetTrackDuration) {
        super(inputDuration, outputDuration, sourceTrackDuration, targetTrackDuration);
    }

    public TimeRangeTracker(long inputDuration, long outputDuration) {
        super(inputDuration, outputDuration);
    }

    @Override
    public void release() {
        if (prepared) {
            if (null != this.handle) {
                this.handle.release();
            }
            prepared = false;
        }
    }

    @Override
    public long track(long playbackDuration) {
        if (playbackDuration > getEndTime()) {
            release();
        }

        if (playbackDuration > getEndTime() || playbackDuration < getStartTime()) {
            return -1;
        } else {
            if (!this.prepared) {
                if (null == this.handle) {
                    this.handle = new AudioResampleWorker(source, offset, duration, 0L);
                }
                this.handle.setUp();
                prepared = true;
            }
            return this.handle.processStep();
        }
    }
}
