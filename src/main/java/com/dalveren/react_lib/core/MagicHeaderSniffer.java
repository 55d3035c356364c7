/*
 * Tests, by peeking only, whether an ExoPlayer input begins with the bytes F, L, V, then two bytes
 * with no bits set under mask 250, then a four-byte length, with a zero four-byte value found at
 * that offset. Peeks leave the read position unchanged, and a short input raises an IOException.
 */
package com.dalveren.react_lib.core;

import java.io.IOException;

public class MagicHeaderSniffer implements ReadableSource {

    /**
     * Packs the three characters into one 24-bit value so three peeked bytes compare at once.
     */
    public static final int MAGIC = 'F' << 16 | 'L' << 8 | 'V';
    public final ByteArrayReader scratch = new ByteArrayReader(4);


    @Override
    public boolean consume(com.google.android.exoplayer2.extractor.ExtractorInput input) throws IOException {
        boolean match = false;
        input.peekFully(scratch.getData(), 0, 3);
        scratch.setPosition(0);
        if (scratch.readUnsignedMedium() == MAGIC) {
            // Reads the two bytes after the first three, since each peekFully continues from where
            // the previous peek stopped.
            input.peekFully(scratch.getData(), 0, 2);
            scratch.setPosition(0);
            if ((scratch.readUnsignedShort() & 250) == 0) {
                input.peekFully(scratch.getData(), 0, 4);
                scratch.setPosition(0);
                int headLen = scratch.readInt();
                // Rewinds so the length counts from the first byte; a length of 9 makes the final
                // check read bytes 9 to 12.
                input.resetPeekPosition();
                // This only advances the peek position, so no input is consumed when the final check fails.
                input.advancePeekPosition(headLen);
                input.peekFully(scratch.getData(), 0, 4);
                scratch.setPosition(0);
                if (scratch.readInt() == 0) {
                    match = true;
                }
            }


        }
        return match;
    }

    @Override
    public int length() {
        return 1;
    }
}
