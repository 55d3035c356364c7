package com.dalveren.react_lib.core;

import java.util.List;

/**
 * Returns the same cue list at every time: one track, time always 0, and findIndex always -1.
 */
public final class ConstantListSource implements Subtitle {

    public final List<Cue> items;

    public ConstantListSource(List<Cue> items) {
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
    public List<Cue> getFramesAt(long t) {
        return items;
    }
}
