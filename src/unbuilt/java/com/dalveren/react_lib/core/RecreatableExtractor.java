/*
 * Wraps one media Extractor behind Extractor2 so callers can read, seek and ask for a fresh
 * extractor of the same kind. recreate builds a new instance with the same format and track
 * output. isSpecialExtractor and canRecreate sort the wrapped type into groups.
 */
package com.dalveren.react_lib.core;

import androidx.annotation.VisibleForTesting;

import java.io.IOException;

public final class RecreatableExtractor implements Extractor2 {

    /**
     * One shared holder serves as the position argument for every read.
     */
    public static final TimestampHolder PLACEHOLDER = new TimestampHolder();

    @VisibleForTesting
    public final Extractor extractor;
    public final com.google.android.exoplayer2.m format;
    public final StreamOptions trackOutput;

    public RecreatableExtractor(Extractor extractor, com.google.android.exoplayer2.m format, StreamOptions trackOutput) {
        this.extractor = extractor;
        this.format = format;
        this.trackOutput = trackOutput;
    }

    @Override
    public Extractor2 recreate() {
        // Ts and fragmented MP4 extractors are rejected here; checkState throws for them.
        Preconditions.checkState(!isSpecialExtractor());
        Extractor extractor;
        // WebVTT needs the format field э and the track output; the other supported types take no
        // arguments.
        if (this.extractor instanceof WebvttExtractor) {
            extractor = new WebvttExtractor(format.э, trackOutput);
        } else if (this.extractor instanceof AdtsExtractor) {
            extractor = new AdtsExtractor();
        } else if (this.extractor instanceof Ac3Extractor) {
            extractor = new Ac3Extractor();
        } else if (this.extractor instanceof Ac4Extractor) {
            extractor = new Ac4Extractor();
        } else if (this.extractor instanceof Mp3Extractor) {
            extractor = new Mp3Extractor();
        } else {
            // Any other wrapped type stops recreation with its simple class name in the message.
            throw new IllegalStateException(
                    "Unexpected extractor type for recreation: " +
                            this.extractor.getClass().getSimpleName());
        }
        // The new wrapper keeps this wrapper's format and track output, so it can itself be
        // recreated again.
        return new RecreatableExtractor(extractor, format, trackOutput);
    }

    @Override
    public boolean advance(ExtractorInput extractorInput) throws IOException {
        // True only when read returns 0; any other result gives false.
        return extractor.read(extractorInput, PLACEHOLDER) == 0;
    }

    @Override
    public void init(ExtractorOutput extractorOutput) {
        extractor.init(extractorOutput);
    }

    @Override
    public void seek() {
        // Seeking always goes back to position 0 with time 0.
        extractor.seek(0, 0);
    }

    @Override
    public boolean isSpecialExtractor() {
        return this.extractor instanceof TsExtractor || this.extractor instanceof FragmentedMp4Extractor;
    }

    @Override
    public boolean canRecreate() {
        // True for ADTS, AC-3, AC-4 and MP3 only.
        return this.extractor instanceof AdtsExtractor
                || this.extractor instanceof Ac3Extractor
                || this.extractor instanceof Ac4Extractor
                || this.extractor instanceof Mp3Extractor;
    }

}
