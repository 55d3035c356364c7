/*
 * Declares what a media extractor offers: sniffing input, seeking, releasing, and reporting a seek
 * index and track formats, either of which may be null. Nested factories build extractors from a
 * format id, format and initialisation data, and per-track outputs from an id and type.
 */
package com.dalveren.react_lib.core;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.Format;

import java.io.IOException;
import java.util.List;

@SuppressWarnings("ConstantConditions")
public interface StreamExtractor {

    /**
     * Called when creating the extractor instance.
     */
    interface ExtractorFactory {

        @Nullable
        StreamExtractor create(int formatId, Format format, boolean element,
                               List<Format> initializationData, @Nullable TrackOutput output,
                               ErrorCallback5 errorCallback);
    }

    /**
     * Called when creating track outputs.
     */
    interface TrackOutputFactory {

        TrackOutput createOutput(int id, int type);
    }

    boolean sniff(ByteSource input) throws IOException;

    void release();

    void seek(@Nullable TrackOutputFactory output, long p2, long offset);

    @Nullable
    SeekIndex getSeekMap();

    @Nullable
    Format[] getTracks();
}
