/*
 * Declares a prepare step that takes a path and a getter for an ExoPlayer MediaSource.
 */
package com.dalveren.react_lib.core;

public interface MediaSourceProvider2 {
    void prepare(String path);
    com.google.android.exoplayer2.source.MediaSource getMediaSource();
}
