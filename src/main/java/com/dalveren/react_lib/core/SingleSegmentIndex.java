/*
 * Sample index with at most one cue, which is active from time zero onward; EMPTY holds no cue, so
 * it always yields an empty list.
 */
package com.dalveren.react_lib.core;

import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.util.Assertions;

import java.util.Collections;
import java.util.List;

public final class SingleSegmentIndex implements SampleProvider {

    public static final SingleSegmentIndex EMPTY = new SingleSegmentIndex();

    public final List<Cue> segments;

    public SingleSegmentIndex(Cue segment) {
        this.segments = Collections.singletonList(segment);
    }

    public SingleSegmentIndex() {
        this.segments = Collections.emptyList();
    }

    @Override
    public int findIndex(long timeUs) {
        // Negative times map to index 0 and all other times to -1, so a lookup at 5 returns -1.
        return timeUs < 0 ? 0 : -1;
    }

    @Override
    public long getFrameTime(int frame) {
        // Only frame 0 exists, and any other index fails the argument check.
        Assertions.checkArgument(frame == 0);
        return 0;
    }

    @Override
    public int getTrackCount() {
        return 1;
    }

    @Override
    public List<Cue> getFramesAt(long timeUs) {
        // For timeUs 0 or later the stored list, singleton or empty, is returned as is.
        return timeUs >= 0 ? segments : Collections.emptyList();
    }

}
