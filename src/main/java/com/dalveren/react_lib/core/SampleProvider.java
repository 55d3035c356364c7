/*
 * Returns the cues at a time, maps a time to an index, and maps an index back to its frame time.
 */
package com.dalveren.react_lib.core;
import com.google.android.exoplayer2.text.Cue;

import java.util.List;

public interface SampleProvider {
    List<Cue> getFramesAt(long time);

    int findIndex(long time);

    long getFrameTime(int index);

    int getTrackCount();
}
