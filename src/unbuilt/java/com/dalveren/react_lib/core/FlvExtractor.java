package com.dalveren.react_lib.core;

import java.io.IOException;

/**
 * Facilitates the extraction of data from the FLV container format.
 */
public final class FlvExtractor implements Extractor {

    /**
     * Factory for {@link FlvExtractor} instances.
     */
    public static final ResourceResolver FACTORY = () -> getExtractors();

    /**
     * Parser states
     */
    public static final int STATE_READING_FLV_HEADER = 1;
    /**
     * read() cycles 1, then 2, 3, 4, then back to 2; seek() re-enters at 1 or 3.
     */
    public static final int STATE_SKIPPING_TO_TAG_HEADER = 2;
    public static final int STATE_READING_TAG_HEADER = 3;
    public static final int STATE_READING_TAG_DATA = 4;

    /**
     * Tag types.
     */
    public static final int TAG_TYPE_AUDIO = 8;
    public static final int TAG_TYPE_VIDEO = 9;
    public static final int TAG_TYPE_SCRIPT_DATA = 18;

    /**
     * Size of various objects in the FLV file.
     */
    public static final int FLV_HEADER_SIZE = 9;
    public static final int FLV_TAG_HEADER_SIZE = 11;

    /**
     * Signature for FLV header.
     */
    public static final int FLV_TAG = ('F' << 16) | ('L' << 8) | 'V';

    /**
     * Four bytes is the most sniff() reads at once.
     */
    public final ParsableByteArray scratch;
    public final ParsableByteArray headerBuffer;
    public final ParsableByteArray tagHeaderBuffer;
    public final ParsableByteArray tagData;
    public final FlvMetadataReader scriptTagReader;

    public ExtractorOutput extractorOutput;

    public int state;
    /**
     * Bytes to drop before the next tag header: the header remainder, or the 4-byte
     * previous-tag-size field.
     */
    public int bytesToSkip;

    public int tagType;
    public int tagDataSize;
    public long tagTimestampUs;

    public com.google.android.exoplayer2.extractor.flv.a audioTagPayloadReader;
    public com.google.android.exoplayer2.extractor.flv.b videoTagPayloadReader;

    public boolean seekMapSent;
    public boolean timestampOffsetSet;
    /**
     * Added to raw tag times once set; see getTimestampUs().
     */
    public long timestampOffsetUs;

    /**
     * Creates a new extractor.
     */
    @SuppressWarnings("initialization")
    public FlvExtractor() {
        scratch = new ParsableByteArray(4);
        headerBuffer = new ParsableByteArray(FLV_HEADER_SIZE);
        tagHeaderBuffer = new ParsableByteArray(FLV_TAG_HEADER_SIZE);
        tagData = new ParsableByteArray();
        scriptTagReader = new FlvMetadataReader();
        state = STATE_READING_FLV_HEADER;
    }

    // Extractor implementation.

    @Override
    public void init(ExtractorOutput output) {
        this.extractorOutput = output;
    }

    @Override
    public boolean sniff(ExtractorInput input) throws IOException {
        // Each peekFully moves the peek position on, so the checks read consecutive header bytes.
        input.peekFully(scratch.getData(), 0, 3);
        scratch.setPosition(0);
        if (scratch.readUnsignedInt24() != FLV_TAG) {
            return false;
        }

        input.peekFully(scratch.getData(), 0, 2);
        scratch.setPosition(0);
        // Version byte (high) is ignored; the flags byte may set only audio (4) and video (1)
        // bits.
        if ((scratch.readUnsignedShort() & 0xFA) != 0) {
            return false;
        }

        input.peekFully(scratch.getData(), 0, 4);
        scratch.setPosition(0);
        int dataOffset = scratch.readInt();

        input.resetPeekPosition();
        // The data offset is measured from the file start, hence the reset. With offset 9, bytes 9
        // to 12 must be zero.
        input.advancePeekPosition(dataOffset);

        input.peekFully(scratch.getData(), 0, 4);
        scratch.setPosition(0);
        return scratch.readInt() == 0;
    }

    @Override
    public void seek(long position, long timeUs) {
        // Position 0 re-reads the header and clears the offset so the next first sample sets it
        // again. Any other position must be a tag header start.
        if (position == 0) {
            state = STATE_READING_FLV_HEADER;
            timestampOffsetSet = false;
        } else {
            state = STATE_READING_TAG_HEADER;
        }
        // A pending skip from before the seek is dropped.
        bytesToSkip = 0;
    }

    @Override
    public void release() {
        // Do nothing
    }

    @SuppressWarnings("assignment.type.incompatible")
    @Override
    public int read(ExtractorInput input, TimestampHolder seekPosition)
            throws IOException {
        // Returns -1 only at end of input on a header boundary and 0 after a reader took a tag.
        // Skipped tags keep the loop going.
        Preconditions.checkStateNotNull(extractorOutput); // bindings are set in .init
        while (true) {
            switch (state) {
                case STATE_READING_FLV_HEADER:
                    if (!readFlvHeader(input)) {
                        return -1;
                    }
                    break;
                case STATE_SKIPPING_TO_TAG_HEADER:
                    skipToNextTag(input);
                    break;
                case STATE_READING_TAG_HEADER:
                    if (!readTagHeader(input)) {
                        return -1;
                    }
                    break;
                case STATE_READING_TAG_DATA:
                    if (processTagData(input)) {
                        return 0;
                    }
                    break;
                default:
                    throw new IllegalStateException();
            }
        }
    }

    // Internal methods.

    /**
     * Attempts to read the FLV header to the header buffer.
     *
     * <p>Upon handling the header {@link #state} is updated to {@link
     * #STATE_SKIPPING_TO_TAG_HEADER}.
     *
     * @param input Input stream to read from.
     * @return True if the header was read in full. False if the end of the input was reached.
     * @throws IOException If an error occurs reading from the input.
     */
    @GuardedBy("extractorOutput")
    public final boolean readFlvHeader(ExtractorInput input) throws IOException {
        // Returns false only if input ends before the first header byte.
        if (!input.readFully(headerBuffer.getData(), 0, FLV_HEADER_SIZE, true)) {
            return false;
        }

        headerBuffer.setPosition(0);
        headerBuffer.skipBytes(4); // Skip signature, version.
        int flags = headerBuffer.readUnsignedByte();
        boolean hasAudio = (flags & 4) != 0;
        boolean hasVideo = (flags & 1) != 0;
        // Readers are made once; a header re-read after seek(0) keeps them.
        if (hasAudio && audioTagPayloadReader == null) {
            audioTagPayloadReader =
                    new com.google.android.exoplayer2.extractor.flv.a(extractorOutput.track(TAG_TYPE_AUDIO, 1));
        }
        if (hasVideo && videoTagPayloadReader == null) {
            videoTagPayloadReader =
                    new com.google.android.exoplayer2.extractor.flv.b(extractorOutput.track(TAG_TYPE_VIDEO, 2));
        }
        extractorOutput.endTracks();

        // Skip the remainder of the header.
        bytesToSkip = headerBuffer.readInt() - FLV_HEADER_SIZE + 4;
        state = STATE_SKIPPING_TO_TAG_HEADER;
        return true;
    }

    /**
     * Skips to the position of the start of the tag header. When this method returns, {@link #state}
     * is updated to {@link #STATE_READING_TAG_HEADER}.
     *
     * @param input Input stream to skip.
     * @throws IOException If an error occurs reading from the input.
     */
    public final void skipToNextTag(ExtractorInput input) throws IOException {
        input.skipFully(bytesToSkip);
        bytesToSkip = 0;
        state = STATE_READING_TAG_HEADER;
    }

    /**
     * Attempts to read the tag header.
     *
     * <p>Upon handling the header {@link #state} is updated to {@link #STATE_READING_TAG_DATA}.
     *
     * @param input Input stream to read from.
     * @return True if the header was read in full. False if the end of the input was reached.
     * @throws IOException If an error occurs reading from the input.
     */
    public final boolean readTagHeader(ExtractorInput input) throws IOException {
        if (!input.readFully(tagHeaderBuffer.getData(), 0, FLV_TAG_HEADER_SIZE, true)) {
            return false;
        }

        tagHeaderBuffer.setPosition(0);
        tagType = tagHeaderBuffer.readUnsignedByte();

        tagDataSize = tagHeaderBuffer.readUnsignedInt24();

        tagTimestampUs = tagHeaderBuffer.readUnsignedInt24();
        // The extension byte forms the top 8 bits of the millisecond time. Example: 0x0003E8 with
        // extension 0 is 1000 ms, so 1,000,000 us.
        tagTimestampUs = (tagHeaderBuffer.readUnsignedByte() << 24) | tagTimestampUs;
        tagTimestampUs *= 1000;

        // Skip stream id (3)
        tagHeaderBuffer.skipBytes(3);

        state = STATE_READING_TAG_DATA;
        return true;
    }

    /**
     * Returns the timestamp in microseconds for the current tag.
     */
    public final long getTimestampUs() {
        // With no offset and no known duration this gives 0. After the first sample the offset is
        // -first time, so later tags count from it. Example: first at 5000 ms, next at 5040 ms
        // gives 40,000 us.
        return timestampOffsetSet
                ? (timestampOffsetUs + tagTimestampUs) // timestamp offset is present.
                : (scriptTagReader.getDurationUs() == -9223372036854775807L
                ? 0
                : tagTimestampUs); // timestamp offset not present but we have a duration.
    }

    /**
     * Attempts to process the tag data.
     *
     * <p>Tag data is pushed into the type-specific {@link #audioTagPayloadReader} and {@link
     * #videoTagPayloadReader}. Script tag data is read into {@link #scriptTagReader} until a seek
     * map has been sent. Any other tag data is skipped.
     *
     * <p>Upon handling tag data {@link #state} is updated to {@link #STATE_SKIPPING_TO_TAG_HEADER}.
     *
     * @param input Input stream to read from.
     * @return Whether the current tag data was read by a reader.
     * @throws IOException If an error occurs reading or parsing data from the source.
     */
    @SuppressWarnings("assignment")
    @GuardedBy("extractorOutput")
    public final boolean processTagData(ExtractorInput input) throws IOException {
        // Taken before consuming, so an offset set by this tag applies only to later tags.
        long timestampUs = getTimestampUs();
        boolean wasConsumed = true;
        boolean wasSampleOutput = false;

        if (tagType == TAG_TYPE_AUDIO && audioTagPayloadReader != null) {
            // Once media arrives with no seek map, an unseekable one is sent, and later script
            // tags fall through to the skip branch.
            maybeOutputSeekMap();
            wasSampleOutput = audioTagPayloadReader.ˊ(readTagDataBuffer(input), timestampUs);
        } else if (tagType == TAG_TYPE_VIDEO && videoTagPayloadReader != null) {
            maybeOutputSeekMap();
            wasSampleOutput =
                    videoTagPayloadReader.ˊ(readTagDataBuffer(input), timestampUs);
        } else if (tagType == TAG_TYPE_SCRIPT_DATA && !seekMapSent) {
            wasSampleOutput = scriptTagReader.consume(readTagDataBuffer(input), timestampUs);
            long durationUs = scriptTagReader.getDurationUs();
            // A seek map goes out only once a duration is known; until then later script tags are
            // still parsed.
            if (durationUs != -9223372036854775807L) {
                extractorOutput.seekMap(
                        new DurationSeekMap(
                                scriptTagReader.getKeyframeTimesUs(), scriptTagReader.getKeyframePositions(), durationUs));
                seekMapSent = true;
            }
        } else {
            // Also taken for audio or video when the header flagged no such track. Returning false
            // keeps read() looping.
            input.skipFully(tagDataSize);
            wasConsumed = false;
        }

        // Only the first tag that outputs a sample fixes the offset.
        if (!timestampOffsetSet && wasSampleOutput) {
            this.timestampOffsetSet = true;
            this.timestampOffsetUs =
                    scriptTagReader.getDurationUs() == -9223372036854775807L ? -tagTimestampUs : 0;
        }

        // Every tag is followed by a 4-byte previous-tag-size field.
        bytesToSkip = 4;
        state = STATE_SKIPPING_TO_TAG_HEADER;
        return wasConsumed;
    }

    /**
     * Reads tag data into {@link #tagData} from the provided {@code input}.
     *
     * @param input Input stream to read from.
     * @return tagData with the tag's data.
     * @throws IOException If an error occurs reading from the input.
     */
    public final ParsableByteArray readTagDataBuffer(ExtractorInput input) throws IOException {
        // Grows to at least double and never shrinks. Example: capacity 1000, tag 1500 gives 2000.
        if (tagDataSize > tagData.capacity()) {
            tagData.reset(new byte[Math.max(tagData.capacity() * 2, tagDataSize)], 0);
        } else {
            tagData.setPosition(0);
        }
        // Readers must see only this tag's bytes, not leftovers from a larger earlier tag.
        tagData.setLimit(tagDataSize);
        input.readFully(tagData.getData(), 0, tagDataSize);
        return tagData;
    }

    /**
     * Sends an unseekable {@link SeekMap} to the extractor output if no seek map has been sent yet.
     */
    @GuardedBy("extractorOutput")
    public final void maybeOutputSeekMap() {
        // Sent at most once per instance; seek() never clears seekMapSent.
        if (!seekMapSent) {
            extractorOutput.seekMap(new SeekMap.UnseekableSeekMap(-9223372036854775807L));
            seekMapSent = true;
        }
    }

    public static Extractor[] getExtractors() {
        // Every call yields a new extractor with its own state.
        return new Extractor[]{new FlvExtractor()};
    }
}
