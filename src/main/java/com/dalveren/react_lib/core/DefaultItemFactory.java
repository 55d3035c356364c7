package com.dalveren.react_lib.core;

import com.google.android.exoplayer2.extractor.ExtractorOutput;
import com.google.android.exoplayer2.extractor.TrackOutput;

public final class DefaultItemFactory implements ExtractorOutput
{
    @Override //ExtractorOutput
    public TrackOutput track(int id, int type) {
        // Ignores id and type; every call returns a new holder.
        return new StreamDataSource();
    }

    @Override //ExtractorOutput
    public void seekMap(com.google.android.exoplayer2.extractor.SeekMap seekMap) {
    }

    @Override //ExtractorOutput
    public void endTracks() {
    }
}
