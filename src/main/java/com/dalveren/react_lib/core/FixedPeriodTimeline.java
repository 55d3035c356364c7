/*
 * Subtitle-style source with one fixed set of cues, held as an unmodifiable view of the given
 * list. It reports one track whose only time is 0. getFramesAt returns the whole list for any time
 * at or after zero and an empty list before it.
 */
package com.dalveren.react_lib.core;
import com.google.android.exoplayer2.text.Cue;

import java.util.Collections;
import java.util.List;

public final class FixedPeriodTimeline implements SampleProvider {

    public final List<Cue> periods;

    public FixedPeriodTimeline(List<Cue> periods) {
        this.periods = Collections.unmodifiableList(periods);
    }

    @Override
    public int getTrackCount() {
        return 1;
    }

    @Override
    public int findIndex(final long timeUs) {
        return timeUs >= 0 ? -1 : 0;
    }

    @Override
    public List<Cue> getFramesAt(final long timeUs) {
        return timeUs >= 0 ? periods : Collections.emptyList();
    }

    @Override
    public long getFrameTime(final int trackIndex) {
        Preconditions.checkArgument(trackIndex == 0);
        return 0;
    }
}
