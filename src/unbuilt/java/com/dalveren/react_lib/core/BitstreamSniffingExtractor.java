/*
 * Chooses an audio stream reader by sniffing the stream header, then hands every read and seek to
 * that reader. sniff and read both go through sniffBitstreamType, which sets reader. read also
 * creates track 0 on the output once and initialises the reader with it. init must come before
 * read, because read requires extractorOutput to be set.
 */
package com.dalveren.react_lib.core;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.ParserException;

import java.io.IOException;

public class BitstreamSniffingExtractor implements Extractor {
    public static final int SNIFF_HEADER_SIZE = 8;
    public static final ResourceResolver SNIFFER_FACTORY = DefaultUriHandlerFactory.INSTANCE;

    @Nullable
    public ElementaryReader reader;
    @Nullable
    public ExtractorOutput extractorOutput;
    public boolean initialized;

    public BitstreamSniffingExtractor() {
    }

    @Override
    public boolean sniff(ExtractorInput input) throws IOException {
        try {
            return sniffBitstreamType(input);
        } catch (ParserException e) {
            return false;
        }
    }

    @Override
    public void init(ExtractorOutput output) {
        this.extractorOutput = output;
    }

    @Override
    public int read(ExtractorInput input, TimestampHolder seekPosition) throws IOException {
        Preconditions.checkStateNotNull(this.extractorOutput);
        if (this.reader == null) {
            if (!this.sniffBitstreamType(input)) {
                throw ParserException.createForMalformedContainer("Failed to determine bitstream type", (Throwable)null);
            }

            // Sniffing only peeked at the bytes; resetting the peek position lets the chosen
            // reader start from the same place.
            input.resetPeekPosition();
        }

        if (!this.initialized) {
            // Runs once per extractor: it creates one track with id 0 and type 1, then calls
            // endTracks, so the output expects no further tracks.
            TrackOutput trackOutput = this.extractorOutput.track(0, 1);
            this.extractorOutput.endTracks();
            this.reader.init(this.extractorOutput, trackOutput);
            this.initialized = true;
        }

        return this.reader.read(input, seekPosition);
    }

    @ConditionalPostcondition(
            expression = {"streamReader"},
            result = true
    )
    public final boolean sniffBitstreamType(ExtractorInput input) throws IOException {
        FileHeaderReader fileHeaderReader = new FileHeaderReader();
        // Rejects input whose header cannot be read or whose flags lack the bit with value 2. At
        // most eight bytes are then peeked: a 27-byte header gives 8, and a 5-byte header gives 5.
        if (fileHeaderReader.readHeader(input, true) && (fileHeaderReader.flags & 2) == 2) {
            int length = Math.min(fileHeaderReader.headerSize, SNIFF_HEADER_SIZE);
            ParsableByteArray scratch = new ParsableByteArray(length);
            input.peekFully(scratch.getData(), 0, length);
            // Each test reads from position 0 through rewind. The order is the FLAC reader, then
            // Vorbis, then FlacExtractor's own header check, and the first match wins.
            if (FlacReader.isFlacHeader(rewind(scratch))) {
                this.reader = new FlacReader();
            } else {
                if (!VorbisReader.verifyHeader(rewind(scratch))) {
                    if (!FlacExtractor.sniffHeader(rewind(scratch))) {
                        return false;
                    }

                    this.reader = new FlacExtractor();
                    return true;
                }

                this.reader = new VorbisReader();
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    public void seek(long position, long timeUs) {
        if (this.reader != null) {
            this.reader.seek(position, timeUs);
        }

    }

    @Override
    public void release() {
    }

    public static ParsableByteArray rewind(ParsableByteArray input) {
        input.setPosition(0);
        return input;
    }

    public static Extractor[] createExtractors() {
        return createDefaultExtractors();
    }

    public static Extractor[] createDefaultExtractors() {
        return new Extractor[]{new BitstreamSniffingExtractor()};
    }
}
