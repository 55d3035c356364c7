/*
 * Sample provider holding one fixed list of cues, returned for every time.
 */
package com.dalveren.react_lib.core;
import com.google.android.exoplayer2.text.Cue;

import java.util.List;

public final class StaticSegmentProvider implements SampleProvider {
    public final List<Cue> segments;

    @Override
    public long getFrameTime(int index) {
        return 0L;
    }

    @Override
    public int getTrackCount() {
        return 1;
    }

    @Override
    public int findIndex(long timeUs) {
        return -1;
    }

    /**
     * The list is stored as passed, not copied, so later changes by the caller show through.
     */
    public StaticSegmentProvider(List<Cue> list) {
        this.segments = list;
    }

    @Override
    public List<Cue> getFramesAt(long timeUs) {
        return this.segments;
    }
}
