/*
 * Finds byte offsets for seek times in an MPEG program stream by giving BinarySearchSeeker a
 * timestamp searcher. Each probe reads up to 20000 bytes from the input's current position, walks
 * pack headers, converts each pack's SCR with StreamOptions.adjustTimestamp and reports whether
 * the target is here, earlier or later. readStartCode peeks a big-endian 4-byte code without
 * moving the buffer, and the one packetBuffer is reused across probes until reset empties it.
 */
package com.dalveren.react_lib.core;

import java.io.IOException;

public final class PsSeeker extends BinarySearchSeeker {

    /**
     * Caps each probe; near the end readAtPosition reads only what remains, e.g. length 50000 at
     * position 40000 reads 10000 bytes.
     */
    public static final int SEARCH_SIZE_BYTES = 20000;
    public static final int TIMESCALE = 1000;

    public static final long SEEK_TOLERANCE_US = 100000;

    public static final class PsTimestampSearcher implements SeekPositionReader {

        public final ParsableByteArray packetBuffer;

        public final StreamOptions streamOptions;

        public PsTimestampSearcher(StreamOptions streamOptions) {
            this.streamOptions = streamOptions;
            this.packetBuffer = new ParsableByteArray();
        }

        // Moves past the rest of the current pack: its header, an optional system header and the packets inside it.
        public static void skipPackAndSystemHeaders(ParsableByteArray parsableByteArray) {
            int limit = parsableByteArray.getLimit();
            // Each early return, here and below, stops at the current position once fewer bytes
            // remain than the next field needs.
            if (parsableByteArray.bytesLeft() < 10) {
                parsableByteArray.setLimit(limit);
                return;
            }
            parsableByteArray.skipBytes(9);
            // The low three bits of the tenth header byte count extra bytes to skip, from 0 to 7.
            int unsignedByte = parsableByteArray.readUnsignedByte() & 7;
            if (parsableByteArray.bytesLeft() < unsignedByte) {
                parsableByteArray.setLimit(limit);
                return;
            }
            parsableByteArray.skipBytes(unsignedByte);
            if (parsableByteArray.bytesLeft() < 4) {
                parsableByteArray.setLimit(limit);
                return;
            }
            // The optional system header is recognised by start code 443 and skipped using its
            // 16-bit length field.
            if (PsSeeker.readStartCode(parsableByteArray.getData(), parsableByteArray.getPosition()) == 443) {
                parsableByteArray.skipBytes(4);
                int unsignedShort = parsableByteArray.readUnsignedShort();
                if (parsableByteArray.bytesLeft() < unsignedShort) {
                    parsableByteArray.setLimit(limit);
                    return;
                }
                parsableByteArray.skipBytes(unsignedShort);
            }
            while (parsableByteArray.bytesLeft() >= 4) {
                int startCode = PsSeeker.readStartCode(parsableByteArray.getData(), parsableByteArray.getPosition());
                // A value beginning 00 00 01 that is neither 442, the next pack, nor 441 is a
                // packet whose 16-bit length is skipped, clamped to the bytes left; anything else
                // ends the pack.
                if (startCode != 442 && startCode != 441 && startCode >>> 8 == 1) {
                    parsableByteArray.skipBytes(4);
                    if (parsableByteArray.bytesLeft() < 2) {
                        parsableByteArray.setLimit(limit);
                        return;
                    }
                    int packetLength = parsableByteArray.readUnsignedShort();
                    parsableByteArray.skipBytes(Math.min(parsableByteArray.bytesLeft(), packetLength));
                } else {
                    return;
                }
            }
        }

        @Override
        public SeekResult readAtPosition(ExtractorInput extractorInput, long targetTimestampUs) throws IOException {
            long position = extractorInput.getPosition();
            int size = (int) Math.min(PsSeeker.SEARCH_SIZE_BYTES, extractorInput.getLength() - position);
            this.packetBuffer.reset(size);
            extractorInput.readFully(this.packetBuffer.getData(), 0, size);
            return searchForTimestamp(this.packetBuffer, targetTimestampUs, position);
        }

        public final SeekResult searchForTimestamp(ParsableByteArray parsableByteArray, long targetTimestampUs, long bufferStartOffset) {
            // Sentinel meaning no SCR seen yet in this window; a readScrValue result equal to it
            // is passed over.
            long lastScrTimeUs = -9223372036854775807L;
            int endOfLastPackPosition = -1;
            int lastPackStartPosition = -1;
            while (parsableByteArray.bytesLeft() >= 4) {
                if (PsSeeker.readStartCode(parsableByteArray.getData(), parsableByteArray.getPosition()) != 442) {
                    // With no pack start here, slide one byte and retry, so packs are found at any
                    // alignment.
                    parsableByteArray.skipBytes(1);
                } else {
                    parsableByteArray.skipBytes(4);
                    long scrValue = PsTimestampReader.readScrValue(parsableByteArray);
                    if (scrValue != -9223372036854775807L) {
                        long scrTimeUs = this.streamOptions.adjustTimestamp(scrValue);
                        if (scrTimeUs > targetTimestampUs) {
                            // The target lies before this pack: with no earlier pack in the window
                            // the search must move earlier, otherwise the earlier pack is the
                            // answer.
                            return lastScrTimeUs == -9223372036854775807L ? SeekResult.seekEarlier(scrTimeUs, bufferStartOffset) : SeekResult.found(bufferStartOffset + lastPackStartPosition);
                        }
                        // Tolerance check: target 5000000 with SCR 4950000 gives 5050000, above
                        // the target, so this pack is close enough; SCR 4800000 is only
                        // remembered.
                        if (100000 + scrTimeUs > targetTimestampUs) {
                            return SeekResult.found(bufferStartOffset + parsableByteArray.getPosition());
                        }
                        lastPackStartPosition = parsableByteArray.getPosition();
                        lastScrTimeUs = scrTimeUs;
                    }
                    skipPackAndSystemHeaders(parsableByteArray);
                    endOfLastPackPosition = parsableByteArray.getPosition();
                }
            }
            // Every pack in the window lay before the target, so search later from the end of the
            // last pack; a window with no readable SCR yields no data.
            return lastScrTimeUs != -9223372036854775807L ? SeekResult.seekLater(lastScrTimeUs, bufferStartOffset + endOfLastPackPosition) : SeekResult.NO_DATA_RESULT;
        }

        @Override
        public void reset() {
            // Points the buffer at an empty array, dropping the bytes from the last probe.
            this.packetBuffer.setData(MediaUtil.EMPTY_BYTE_ARRAY);
        }
    }

    public PsSeeker(StreamOptions streamOptions, long durationUs, long inputLength) {
        super(new IdentityMapper(), new PsTimestampSearcher(streamOptions), durationUs, 0L, durationUs + 1, 0L, inputLength, 188L, 1000);
    }

    // Reads a big-endian 32-bit value.
    public static int readInt(byte[] data, int offset) {
        // E.g. bytes 00 00 01 BB give 0x000001BB, which is 443.
        return ((data[offset + 3] & 0xFF) << 0) | ((data[offset] & 0xFF) << 24) | ((data[offset + 1] & 0xFF) << 16) | ((data[offset + 2] & 0xFF) << 8);
    }

    public static int readStartCode(byte[] data, int offset) {
        return readInt(data, offset);
    }
}
