/*
 * Partial VideoRenderer that hands surface setup, per-frame rendering, range updates and seeking
 * to static MediaTimelineDefaults methods, passing this instance as the first argument. Duration
 * and bounds are read directly from the timeline field.
 */
package com.dalveren.react_lib.core;

public abstract class BaseTimelineAdapter implements VideoRenderer {

    /**
     * Must be assigned before getDuration, getStartTime or getEndTime run; if it is null they
     * throw NullPointerException.
     */
    public LongRange2 timeline;

    @Override
    public boolean initSurface(RenderSurface localVideoConfig, boolean isHardware) {
        return MediaTimelineDefaults.initSurface(this, localVideoConfig, isHardware);
    }

    @Override
    public long renderInAction(long nowRenderTime) {
        return MediaTimelineDefaults.renderInAction(this, nowRenderTime);
    }

    @Override
    public void updateRange(long startT, long endT) {
        MediaTimelineDefaults.updateRange(this, startT, endT);
    }

    @Override
    public void seekTo(long seekPts) {
        MediaTimelineDefaults.seekTo(this, seekPts);
    }

    @Override
    public long getDuration() {
        return timeline.getLength();
    }

    public long getStartTime() {
        return timeline.start;
    }

    public long getEndTime() {
        return timeline.end;
    }

}
