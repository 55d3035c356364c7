package com.dalveren.react_lib.core;

import android.media.MediaExtractor;
import android.media.MediaFormat;

import java.io.IOException;
import java.nio.ByteBuffer;

/** MediaExtractor of the media SDK's decoders; with seekToSync every seek lands on the previous sync sample. */
public class ExtractorWrapper {
    private final MediaExtractor extractor = new MediaExtractor();
    private final boolean seekToSync;

    public ExtractorWrapper(boolean seekToSync) {
        this.seekToSync = seekToSync;
    }

    public void setDataSource(String path) throws IOException {
        extractor.setDataSource(path);
    }

    public int getTrackCount() {
        return extractor.getTrackCount();
    }

    public MediaFormat getTrackFormat(int index) {
        return extractor.getTrackFormat(index);
    }

    public void selectTrack(int index) {
        extractor.selectTrack(index);
    }

    public void seekTo(long timeUs, int mode) {
        extractor.seekTo(timeUs, seekToSync ? MediaExtractor.SEEK_TO_PREVIOUS_SYNC : mode);
    }

    public int readSampleData(ByteBuffer buffer, int offset) {
        return extractor.readSampleData(buffer, offset);
    }

    public boolean advance() {
        return extractor.advance();
    }

    public long getSampleTime() {
        return extractor.getSampleTime();
    }

    public int getSampleFlags() {
        return extractor.getSampleFlags();
    }

    public int getSampleTrackIndex() {
        return extractor.getSampleTrackIndex();
    }

    public void release() {
        extractor.release();
    }
}
