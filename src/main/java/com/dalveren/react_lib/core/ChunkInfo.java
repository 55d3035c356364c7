/*
 * Holds one ExoPlayer subtitle Cue with its start and end times as an immutable value.
 */
package com.dalveren.react_lib.core;
import com.google.android.exoplayer2.text.Cue;

public final class ChunkInfo {

    public final Cue item;
    public final long startTime;
    public final long endTime;

    public ChunkInfo(Cue item, long startTime, long endTime) {
        this.item = item;
        this.startTime = startTime;
        this.endTime = endTime;
    }
}
