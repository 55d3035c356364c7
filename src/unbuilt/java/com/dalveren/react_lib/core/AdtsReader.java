package com.dalveren.react_lib.core;

import androidx.annotation.Nullable;
import com.google.android.exoplayer2.Format;

/**
 * Reads fixed-size frame headers and the sample data that follows them from an elementary audio
 * stream.
 */
public final class AdtsReader implements StreamReader {
    /** Number of header bytes read for each frame. */
    public static final int HEADER_SIZE = 18;

    public static final int STATE_FIND_SYNC = 0;
    public static final int STATE_READ_HEADER = 1;
    public static final int STATE_READ_SAMPLE = 2;

    @Nullable
    public final String defaultLanguage;

    // Used to find the header.
    public final ParsableByteArray headerBuffer;

    // Used when reading the samples.
    public String formatId;
    public TrackOutput output;

    /**
     * Holds one of the STATE_* values; consume throws on any other value.
     */
    public int state;

    public int frameSize;

    public int syncWord;

    public long frameDurationUs;
    // -9223372036854775807L marks an unset time.
    public long timeUs = -9223372036854775807L;

    public AdtsReader(@Nullable String defaultLanguage) {
        headerBuffer = new ParsableByteArray(new byte[HEADER_SIZE]);
        state = STATE_FIND_SYNC;
        this.defaultLanguage = defaultLanguage;
    }

    @Override
    public void seek() {
        state = STATE_FIND_SYNC;
        bytesRead = 0;
        syncWord = 0;
        // No sample metadata is written until the next PES timestamp arrives.
        timeUs = -9223372036854775807L;
    }

    @Override
    public void createTracks(ExtractorOutput extractorOutput, TsPayloadReader.TrackIdGenerator idGenerator) {
        idGenerator.generateNewId();
        formatId = idGenerator.getFormatId();
        output = extractorOutput.track(idGenerator.getId(), 1);
    }

    @Override
    public void packetStarted(long pesTimeUs, int flags) {
        // An unset PES time keeps the time carried forward from earlier frames.
        if (pesTimeUs != -9223372036854775807L) {
            timeUs = pesTimeUs;
        }
    }

    @Override
    public void consume(ParsableByteArray data) {
        // createTracks must have set output before any data is consumed.
        Assertions.assertTracksCreated(output);

        while (data.bytesLeft() > 0) {
            switch (state) {
                case STATE_FIND_SYNC:
                    if (findSyncWord(data)) {
                        state = STATE_READ_HEADER;
                    }
                    break;
                case STATE_READ_HEADER:
                    if (readInto(data, headerBuffer.getData(), HEADER_SIZE)) {
                        parseHeader();
                        if (frameSize < HEADER_SIZE) {
                            // The frame cannot hold its own header; look for the next sync word.
                            state = STATE_FIND_SYNC;
                        } else {
                            // Rewind so the whole header, sync bytes included, goes out as sample
                            // data.
                            headerBuffer.setPosition(0);
                            output.sampleData(headerBuffer, HEADER_SIZE);
                            state = STATE_READ_SAMPLE;
                        }
                    }
                    break;
                case STATE_READ_SAMPLE:
                    // A frame may span several consume calls, so only its remaining bytes are
                    // taken.
                    int bytesToRead = Math.min(data.bytesLeft(), frameSize - bytesRead);
                    output.sampleData(data, bytesToRead);
                    bytesRead += bytesToRead;
                    if (bytesRead == frameSize) {
                        // Frames before any known timestamp are written without sample metadata.
                        if (timeUs != -9223372036854775807L) {
                            output.sampleMetadata(
                                    timeUs, 1, frameSize, 0, null);
                            // Frames without a PES time of their own get consecutive times.
                            timeUs += frameDurationUs;
                        }
                        state = STATE_FIND_SYNC;
                    }
                    break;
                default:
                    throw new IllegalStateException();
            }
        }
    }

    @Override
    public void packetFinished() {
        // there is nothing to do
    }

    /**
     * Counts bytes of the current frame, header included, across consume calls; findSyncWord
     * starts it at 4.
     */
    public int bytesRead;

    /**
     * Attempts to read the specified number of {@code bytes} into {@code buffer}, and returns whether
     * the required number of bytes were available.
     */
    public final boolean readInto(ParsableByteArray source, byte[] buffer, int bytes) {
        int bytesToRead = Math.min(source.bytesLeft(), bytes - bytesRead);
        source.readBytes(buffer, bytesRead, bytesToRead);

        bytesRead += bytesToRead;
        // True only once the total reaches bytes; short reads accumulate across calls.
        return bytesRead == bytes;
    }

    @GuardedBy("output")
    public final void parseHeader() {
        byte[] frameBytes = headerBuffer.getData();
        // The format comes from the first header only; later headers do not change it.
        if (format == null) {
            format = AdtsUtil.parseFormat(frameBytes, formatId, defaultLanguage, null);
            output.format(format);
        }
        frameSize = AdtsUtil.getFrameSize(frameBytes);
        // For example, 1024 with a sample rate of 44100 gives 1024 * 1000000 / 44100 = 23219 after
        // truncation.
        frameDurationUs = (int) ((AdtsUtil.getFrameDurationUs(frameBytes) * 1000000L) / format.sampleRate);
    }

    /**
     * Attempts to locate the sync word, consuming bytes from {@code buffer} until one is found or
     * no bytes are left.
     *
     * @return Whether a sync word position was found.
     */
    public final boolean findSyncWord(ParsableByteArray buffer) {
        while (buffer.bytesLeft() > 0) {
            // Keeps the last four bytes read; each shift drops the oldest byte.
            syncWord <<= 8;
            syncWord |= buffer.readUnsignedByte();
            if (AdtsUtil.isSyncWord(syncWord)) {
                byte[] headerData = headerBuffer.getData();
                // Store the matched bytes as the first header bytes, so header reading resumes at
                // offset 4.
                headerData[0] = (byte) ((syncWord >> 24) & 0xFF);
                headerData[1] = (byte) ((syncWord >> 16) & 0xFF);
                headerData[2] = (byte) ((syncWord >> 8) & 0xFF);
                headerData[3] = (byte) (syncWord & 0xFF);
                bytesRead = 4;
                // Cleared so the next search cannot match using bytes of this frame.
                syncWord = 0;
                return true;
            }
        }

        return false;
    }

    public Format format;

}
