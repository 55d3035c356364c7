/*
 * Declares the buffering rules a player consults: whether to start playback or keep loading, how
 * much already-played buffer to retain, and lifecycle callbacks for prepare, track selection, stop
 * and release.
 */
package com.dalveren.react_lib.core;

import com.google.android.exoplayer2.Renderer;
import com.google.android.exoplayer2.trackselection.TrackSelection;

public interface BufferPolicy {

    EntryQueue getAllocator();

    boolean shouldStartPlayback(long playbackPositionUs, float playbackSpeed, boolean rebuffering, long targetLiveOffsetUs);


    boolean shouldContinueLoading(long bufferedDurationUs, long playbackSpeed, float targetLiveOffsetUs);

    long getBackBufferDurationUs();

    boolean shouldRetainBackBuffer();

    void onPrepared();

    void onTracksSelected(Renderer[] renderers, TrackGroupArray trackGroups, TrackSelection[] trackSelections);

    void onStopped();

    void onReleased();

}
