/*
 * A single-track SampleProvider that reports the same fixed cue list for any time: frame time is
 * always 0 and findIndex always -1.
 */
package com.dalveren.react_lib.core;

import java.util.List;

public final class ConstantListSource implements SampleProvider {

    public final List<com.google.android.exoplayer2.text.Cue> items;

    public ConstantListSource(List<com.google.android.exoplayer2.text.Cue> items) {
        this.items = items;
    }

    @Override
    public int getTrackCount() {
        return 1;
    }

    @Override
    public long getFrameTime(int i) {
        return 0L;
    }

    @Override
    public int findIndex(long t) {
        return -1;
    }

    @Override
    public List<com.google.android.exoplayer2.text.Cue> getFramesAt(long t) {
        // Returns the list given to the constructor itself, not a copy.
        return items;
    }
}
