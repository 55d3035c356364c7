/*
 * Walks the SEI messages in one NAL unit buffer and copies the closed caption bytes of qualifying
 * user-data messages to every given TrackOutput. parseSeiMessages reads each message's type and
 * size with readSeiVarInt, checks the country, provider and type codes, then calls parseCcData.
 * After each message it sets the buffer position to that message's end, so parseCcData may leave
 * the position anywhere. The only state involved is the read position of the buffer passed in.
 */
package com.dalveren.react_lib.core;

import com.google.android.exoplayer2.extractor.TrackOutput;
import com.google.android.exoplayer2.util.Log;
import com.google.android.exoplayer2.util.ParsableByteArray;

/**
 * Parses closed caption data carried in SEI messages.
 */
public final class CeaUtil {

    public static final String TAG = "CeaUtil";

    public static final int TYPE_GA94 = 0x31;
    public static final int TYPE_DTVCC_DATA = 0x2f;
    public static final int GA94_IDENTIFIER = 0x47413934; // "GA94"
    public static final int CC_TYPE_FLAG = 0x03;
    public static final int PAYLOAD_TYPE_USER_DATA = 0x04;
    public static final int COUNTRY_CODE_US = 181;

    /**
     * Consumes one SEI NAL unit in an SEI track.
     *
     * @param presentationTimeUs The presentation time.
     * @param seiBuffer The data to be consumed.
     * @param outputs The outputs where the caption data should be written.
     */
    public static void parseSeiMessages(
            long presentationTimeUs, ParsableByteArray seiBuffer, TrackOutput[] outputs) {
        while (true) {
            // Fewer than two bytes cannot hold both a type and a size, since each takes at least
            // one byte.
            if (seiBuffer.bytesLeft() <= 1) {
                return;
            }
            int payloadType = readSeiVarInt(seiBuffer);
            int payloadSize = readSeiVarInt(seiBuffer);

            // Computed before the size is checked; when the size is -1 or too large, the next
            // branch replaces this with the buffer limit.
            int endPosition = seiBuffer.getPosition() + payloadSize; // this is the position of next SEI message
            // A size of -1 means readSeiVarInt ran out of bytes; a size larger than what remains
            // would run past the buffer.
            if (payloadSize == -1 || payloadSize > seiBuffer.bytesLeft()) {
                // Malformed SEI NAL unit. Skipping the remainder.
                Log.w(TAG, "Skipping remainder of malformed SEI NAL unit.");
                endPosition = seiBuffer.limit();
            } else if (payloadType == PAYLOAD_TYPE_USER_DATA && payloadSize >= 8) {
                int countryCode = seiBuffer.readUnsignedByte();
                int providerCode = seiBuffer.readUnsignedShort();
                // Only provider 0x31 carries a four-byte user identifier, so for other providers
                // no bytes are read here.
                int userIdentifier = providerCode == 0x31 ? seiBuffer.readInt() : 0;
                int userDataTypeCode = seiBuffer.readUnsignedByte();
                // Provider 0x2f has one extra byte after the type code, skipped so the buffer sits
                // at the caption header.
                if (providerCode == 0x2f) {
                    seiBuffer.skipBytes(1);
                }
                boolean processCaptions = countryCode == COUNTRY_CODE_US
                        && (providerCode == 0x31 || providerCode == 0x2f)
                        && userDataTypeCode == CC_TYPE_FLAG;
                if (providerCode == 0x31) {
                    // For provider 0x31 the identifier must also equal GA94_IDENTIFIER; provider
                    // 0x2f needs no identifier.
                    processCaptions &= userIdentifier == GA94_IDENTIFIER;
                }
                if (processCaptions) {
                    parseCcData(presentationTimeUs, seiBuffer, outputs);
                }
            }
            // Skip the remainder of the payload.
            seiBuffer.setPosition(endPosition);
        }
    }

    public static void parseCcData(
            long presentationTimeUs, ParsableByteArray ccBuffer, TrackOutput[] outputs) {
        // Bit 0x40 of the header gates processing, and the low five bits give the number of
        // three-byte caption entries. Example: header 0x45 has 0x40 set and count 5, so 15 bytes
        // are written to each output.
        int ccHeader = ccBuffer.readUnsignedByte();
        boolean processCcData = (ccHeader & 0x40) != 0;
        if (!processCcData) {
            return;
        }
        // Skips the single byte that follows the header, so the saved position points at the first
        // caption entry.
        ccBuffer.skipBytes(1);
        int ccCount = 3 * (ccHeader & 0x1f);
        int totalBytes = ccCount;
        int position = ccBuffer.getPosition();
        for (TrackOutput output : outputs) {
            // sampleData advances the buffer, so it is rewound before each output to give every
            // output the same bytes.
            ccBuffer.setPosition(position);
            output.sampleData(ccBuffer, totalBytes);
            // -9223372036854775807L marks an unset time.
            if (presentationTimeUs != -9223372036854775807L) {
                output.sampleMetadata(
                        presentationTimeUs, 1, totalBytes, 0, null);
            }
        }
    }

    /**
     * Sums bytes until one below 255 appears; each 255 byte adds 255 and continues. Example: FF FF
     * 05 gives 255 + 255 + 5 = 515. Returns -1 if the buffer ends before a terminating byte,
     * discarding any partial sum.
     */
    public static int readSeiVarInt(ParsableByteArray seiBuffer) {
        int b;
        int value = 0;
        do {
            if (seiBuffer.bytesLeft() == 0) {
                return -1;
            }
            b = seiBuffer.readUnsignedByte();
            value += b;
        } while (b == 255);
        return value;
    }

}
