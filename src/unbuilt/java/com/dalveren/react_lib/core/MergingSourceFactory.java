package com.dalveren.react_lib.core;

import com.google.android.exoplayer2.source.u;

public final class MergingSourceFactory implements MediaSourceMerger {

    @Override
    public u merge(u... sources) {
        return new MergedMediaSource(sources);
    }
}
