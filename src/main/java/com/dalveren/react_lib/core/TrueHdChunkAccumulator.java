package com.dalveren.react_lib.core;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.audio.Ac3Util;
import com.google.android.exoplayer2.extractor.ExtractorInput;
import com.google.android.exoplayer2.extractor.TrackOutput;
import com.google.android.exoplayer2.util.Assertions;

import java.io.IOException;

/**
 * Accumulates TrueHD samples into chunks of up to 16 samples before sending their metadata
 * downstream.
 */
public final class TrueHdChunkAccumulator {

    private static final int MAT_HEADER_SIZE = 10;

    public final byte[] header;

    public boolean synced;
    public int pendingSamples;
    public long startTimeUs;
    public int sampleSize;
    public int dataSize;
    public int trailerSize;

    public TrueHdChunkAccumulator() {
        header = new byte[MAT_HEADER_SIZE];
    }

    public void flush(TrackOutput output, @Nullable TrackOutput.CryptoData cryptoData) {
        if (pendingSamples > 0) {
            output.sampleMetadata(startTimeUs, sampleSize, dataSize, trailerSize, cryptoData);
            pendingSamples = 0;
        }
    }

    public void reset() {
        synced = false;
        pendingSamples = 0;
    }

    /**
     * Queue the sample that was just written into the sample queue. The first sample of a chunk
     * starts the chunk; once 16 samples are pending, the chunk is flushed to the output.
     */
    public void queue(
            TrackOutput output,
            long timeUs,
            int sampleSize,
            int sampleDataSize,
            int sampleTrailerSize,
            @Nullable TrackOutput.CryptoData cryptoData) {
        // Fails through checkState when the trailer stored by the previous call exceeds this
        // sample's data plus trailer.
        Assertions.checkState(
                trailerSize <= sampleDataSize + sampleTrailerSize,
                "TrueHD chunk samples must be contiguous in the sample queue.");

        if (!synced) {
            // If we don't have a valid header yet, just ignore the sample.
            return;
        }

        // The post-increment leaves the old count, which shows whether this sample opens a chunk.
        // Only the first sample fixes start time and size. Data sizes add up, and the trailer is
        // always the latest one.
        final int previousPendingSamples = this.pendingSamples++;
        if (previousPendingSamples == 0) {
            this.startTimeUs = timeUs;
            this.sampleSize = sampleSize;
            this.dataSize = 0;
        }
        // Example: three samples of 100 data bytes leave dataSize at 300.
        dataSize += sampleDataSize;
        trailerSize = sampleTrailerSize;
        // flush zeroes pendingSamples but not dataSize, which the next chunk's first sample
        // clears.
        if (this.pendingSamples >= 16) {
            flush(output, cryptoData);
        }
    }

    /**
     * Read the TrueHD header, and sets 'synced' flag only if the header is valid (so the queue call
     * will process the samples).
     */
    public void readHeader(ExtractorInput input) throws IOException {
        if (synced) {
            return;
        }
        input.peekFully(header, /* offset= */ 0, MAT_HEADER_SIZE);
        // Peeking and then resetting leaves the header bytes unread for the caller.
        input.resetPeekPosition();

        int framesize = Ac3Util.parseTrueHdSyncframeAudioSampleCount(header);
        if (framesize == 0) {
            return;
        }

        synced = true;
    }
}
