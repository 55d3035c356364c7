package com.dalveren.react_lib.core;

import java.io.IOException;
import java.util.Arrays;

public class RiffSniffer implements ReadableSource {
    public static final int FORMAT_TAG = 0x415649;
    public final byte[] RIFF_MAGIC = {0x52, 0x49, 0x46, 0x46};
    public final ByteArrayReader scratch;

    public RiffSniffer() {
        scratch = new ByteArrayReader(4);
    }


    @Override
    public boolean consume(com.google.android.exoplayer2.extractor.ExtractorInput input) throws IOException {
        long p = input.getLength();
        // Inputs known to be 12 bytes or fewer are rejected before anything is read.
        if (p >= 0 && p <= 12) {
            return false;
        }
        byte[] magic = new byte[4];
        // Only peeks, so the input position is unchanged whatever the result.
        input.peekFully(magic, 0, 4);
        if (!Arrays.equals(magic, RIFF_MAGIC)) {
            return false;
        }

        // The peek continues right after the magic, at the 4-byte little-endian size.
        input.peekFully(scratch.getData(), 0, 4);
        scratch.setPosition(0);
        int packetSize = scratch.readIntLE();
        if (packetSize <= 0) {
            return false;
        }
        scratch.ensureCapacity(4);
        input.peekFully(scratch.getData(), 0, 3);
        scratch.setPosition(0);
        // The next three bytes are read as an unsigned big-endian 24-bit value and compared with
        // FORMAT_TAG.
        int formatTag = scratch.readUnsignedMedium();
        return formatTag == FORMAT_TAG;
    }

    @Override
    public int length() {
        return 3;
    }
}
