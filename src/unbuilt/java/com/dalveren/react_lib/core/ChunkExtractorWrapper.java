/*
 * Wraps one Extractor so that the tracks it parses from a media chunk reach outputs made by a
 * TrackOutputFactory, and records their formats. createExtractor chooses the extractor from the
 * format's MIME type. The first seek initializes the extractor with this wrapper as its
 * ExtractorOutput; later seeks re-seek it and rebind every track. As the output, the wrapper hands
 * out one DelegatingTrackOutput per track id from track, keeps the map from setSeekMap, and fixes
 * the format list on endTracks.
 */
package com.dalveren.react_lib.core;

import android.util.SparseArray;

import androidx.annotation.Nullable;

import java.io.IOException;
import java.util.List;

public final class ChunkExtractorWrapper implements ExtractorOutput, StreamExtractor {

    /**
     * Adapts createExtractor to the factory interface, passing all arguments through.
     */
    public static final StreamExtractor.ExtractorFactory FACTORY =
            (trackType, format, enableEventMessageTrack, closedCaptionFormats, playerEmsgTrackOutput, payloadReaderFactory) ->
                    createExtractor(trackType, format, enableEventMessageTrack, closedCaptionFormats, playerEmsgTrackOutput, payloadReaderFactory);

    public final Extractor extractor;
    public final int trackType;
    public final com.google.android.exoplayer2.m format;
    /**
     * Keyed by track id; SparseArray keeps its keys sorted, so endTracks lists formats in
     * ascending id order.
     */
    public final SparseArray<ChunkExtractorWrapper.DelegatingTrackOutput> trackOutputs;

    public boolean initialized;
    @Nullable
    public TrackOutputFactory outputListener;
    /**
     * Given to each bind as the bound time; if it is -9223372036854775807 (Long.MIN_VALUE + 1), no
     * sample is diverted.
     */
    public long durationUs;
    public SeekMap seekMap;
    /**
     * Null until endTracks runs; after that, track can only return existing outputs.
     */
    public com.google.android.exoplayer2.m[] sampleFormats;

    public static StreamExtractor createExtractor
            (
                    int trackType,
                    com.google.android.exoplayer2.m format,
                    boolean enableEventMessageTrack,
                    List<com.google.android.exoplayer2.m> closedCaptionFormats,
                    TrackOutput playerEmsgTrackOutput,
                    ErrorCallback5 payloadReaderFactory
            )
    {
        Extractor extractor;

        String mimeType = format.ن;
        // An unsupported MIME type yields null rather than an extractor, so factory callers must
        // handle null.
        if (MimeUtil.isUnsupported(mimeType)) {
            return null;
        }
    
        if (MimeUtil.isMp4(mimeType)) {
            extractor = new Mp4Extractor(1);
        } else {
            // Every type that is not MP4 gets a FragmentedExtractor; its flags are 4 only when an
            // event message track is requested.
            int flags = enableEventMessageTrack ? 4 : 0;
            extractor =
                    new FragmentedExtractor(
                            flags,
                            null,
                            null,
                            closedCaptionFormats,
                            playerEmsgTrackOutput);
        }

        return new ChunkExtractorWrapper(extractor, trackType, format);
    }

    public ChunkExtractorWrapper(
            Extractor extractor,
            int trackType,
            com.google.android.exoplayer2.m format
    )
    {
        this.extractor = extractor;
        this.trackType = trackType;
        this.format = format;
        trackOutputs = new SparseArray<>();
    }
    @Override public void endTracks()
    {
        com.google.android.exoplayer2.m[] sampleFormats = new com.google.android.exoplayer2.m[trackOutputs.size()];
        for (int i = 0; i < trackOutputs.size(); i++) {
            // A track that never received a format makes checkStateNotNull throw
            // IllegalStateException.
            sampleFormats[i] = Preconditions.checkStateNotNull(trackOutputs.valueAt(i).outputFormat);
        }
        this.sampleFormats = sampleFormats;
    }

    @Override public boolean sniff(ExtractorInput input) throws IOException
    {
        // Reads once into the shared static positionHolder; a result of 1 fails checkState, and
        // only 0 counts as a match.
        int result = extractor.read(input, positionHolder);
        Preconditions.checkState(result != 1);
        return result == 0;
    }

    @Override
    public void seek(
            @Nullable TrackOutputFactory outputListener,
            long seekPositionUs,
            long durationUs
    )
    {
        // Stored first so that outputs created later by track bind to this listener and bound
        // time.
        this.outputListener = outputListener;
        this.durationUs = durationUs;
        if (!initialized) {
            extractor.init(this);
            // The sentinel -9223372036854775807 means no position: the first call then skips
            // seeking, while later calls seek to 0.
            if (seekPositionUs != -9223372036854775807L) {
                extractor.seek(0, seekPositionUs);
            }
            initialized = true;
        } else {
            extractor.seek(
                    0, seekPositionUs == -9223372036854775807L ? 0 : seekPositionUs);
            for (int i = 0; i < trackOutputs.size(); i++) {
                // Each existing output gets a fresh delegate from the new factory, has its bound
                // time reset and has its last format replayed.
                trackOutputs.valueAt(i).bind(outputListener, durationUs);
            }
        }
    }

    @Override public TrackOutput track(int id, int type)
    {
        ChunkExtractorWrapper.DelegatingTrackOutput trackOutput = trackOutputs.get(id);
        if (trackOutput == null) {
            // Only the track whose type equals the wrapper's trackType receives the wrapper's
            // format as its default.
            Preconditions.checkState(sampleFormats == null);
            trackOutput =
                    new ChunkExtractorWrapper.DelegatingTrackOutput(id, type, type == trackType ? format : null);
            trackOutput.bind(outputListener, durationUs);
            trackOutputs.put(id, trackOutput);
        }
        return trackOutput;
    }

    @Override public void release()
    {
        extractor.release();
    }

    @Override
    public void setSeekMap(SeekMap seekMap)
    {
        this.seekMap = seekMap;
    }

    @Nullable
    @Override
    public IndexedSeekMap getSeekMap()
    {
        // Any other kind of seek map is kept but reported as null.
        return seekMap instanceof IndexedSeekMap ? (IndexedSeekMap) seekMap : null;
    }

    @Nullable
    @Override
    public com.google.android.exoplayer2.m[] getTracks()
    {
        return sampleFormats;
    }

    public static final TimestampHolder positionHolder = new TimestampHolder();

    /**
     * A {@link TrackOutput} that forwards to the output created by the bound factory, or to a
     * dummy output while unbound or once samples reach the bound time. The last format is kept
     * and sent again on {@link #bind(TrackOutputFactory, long)}.
     */
    public static final class DelegatingTrackOutput implements TrackOutput {

        public final int trackId;
        public final int trackType;

        @Nullable
        public final com.google.android.exoplayer2.m defaultFormat;

        public final StreamDataSource dummyOutput;

        public com.google.android.exoplayer2.m outputFormat;
        /**
         * Null until bind runs, so track must create the output before the extractor sends formats
         * or samples.
         */
        public TrackOutput delegate;
        public long seekStartUs;

        public DelegatingTrackOutput(
                int trackId,
                int trackType,
                @Nullable com.google.android.exoplayer2.m defaultFormat
        )
        {
            this.trackId = trackId;
            this.trackType = trackType;
            this.defaultFormat = defaultFormat;

            dummyOutput = new StreamDataSource();
        }

        public void bind(
                @Nullable TrackOutputFactory listener,
                long seekStartUs
        )
        {
            // A null listener selects the dummy output and leaves seekStartUs unchanged.
            if (listener == null) {
                delegate = dummyOutput;
                return;
            }

            this.seekStartUs = seekStartUs;
            delegate = listener.createOutput(trackId, trackType);
            if (outputFormat != null) {
                delegate.format(outputFormat);
            }
        }

        // TrackOutput implementation.
        @Override
        public void format(com.google.android.exoplayer2.m format)
        {
            // A default format is combined with the incoming one through ᴵ, and the combined
            // result is what later binds replay.
            outputFormat = defaultFormat != null ? format.ᴵ(defaultFormat) : format;
            NullUtil.castNonNull(delegate).format(outputFormat);
        }

        @Override
        public void sampleData(ParsableByteArray data, int length) {
            TrackOutput.super.sampleData(data, length);
        }

        @Override
        public void sampleMetadata(long timeUs, int flags, int size, int offset, @Nullable CryptoData cryptoData)
        {
            // Example: with seekStartUs 5000000, a sample at 5000000 switches to the dummy, and
            // later samples stay there until the next bind, even those with earlier times.
            if (seekStartUs != -9223372036854775807L && timeUs >= seekStartUs) {
                // Samples at or after the bound time go to the dummy output.
                delegate = dummyOutput;
            }

            NullUtil.castNonNull(delegate).sampleMetadata(timeUs, flags, size, offset, cryptoData);
        }

        @Override
        public void writeSampleData(ParsableByteArray data, int length, int offset)
        {
            NullUtil.castNonNull(delegate).sampleData(data, length);
        }

        @Override
        public int readFromInput(ByteSource input, int length, boolean allowEndOfInput)
        {
            return TrackOutput.super.readFromInput(input, length, allowEndOfInput);
        }

        @Override
        public int readFromInputWithOptions(ByteSource input, int length, boolean allowEndOfInput, int options) throws IOException {
            return NullUtil.castNonNull(delegate).readFromInput(input, length, allowEndOfInput);
        }
    }
}
