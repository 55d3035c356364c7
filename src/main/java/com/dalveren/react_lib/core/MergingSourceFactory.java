/*
 * Merges the given media sources into one ExoPlayer MergingMediaSource, which plays them in
 * parallel.
 */
package com.dalveren.react_lib.core;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MergingMediaSource;

public final class MergingSourceFactory implements MediaSourceMerger {

    @Override
    public MediaSource merge(MediaSource... sources) {
        return new MergingMediaSource(sources);
    }
}
