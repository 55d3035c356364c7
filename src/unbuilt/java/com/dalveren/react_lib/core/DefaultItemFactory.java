package com.dalveren.react_lib.core;

public final class DefaultItemFactory implements ExtractorOutput
{
    @Override //ExtractorOutput
    public TrackOutput createHolder(int id, int type) {
        // Ignores id and type; every call returns a new holder.
        return new StreamDataSource();
    }

    @Override //ExtractorOutput
    public void onAttachListener(SeekMap seekMap) {
    }

    @Override //ExtractorOutput
    public void onDetachListener() {
    }
}
