/*
 * Computes a 32-bit streaming hash through the java.util.zip.Checksum interface. update splits
 * input into 16-byte stripes, processStripe mixes each stripe into four int accumulators, and any
 * remainder waits in buffer. getValue folds the accumulators, the total length and the buffered
 * tail into one value, then applies a final shift-and-multiply mix. getValue leaves all state
 * unchanged, so it can be read mid-stream before updating continues; reset restores the
 * seed-derived accumulators and clears both counters.
 */
package com.dalveren.react_lib.core;
import org.apache.commons.compress.utils.ByteUtils;

import java.util.zip.Checksum;


import static java.lang.Integer.rotateLeft;

public class XxHash32 implements Checksum {

    public static final int STRIPE_LENGTH = 16;

    public static final int ROTATE_BITS = 13;

    public static final int PRIME_1 = -1028477379;
    public static final int PRIME_2 = 668265263;
    public static final int PRIME_3 = 374761393;
    public static final int PRIME_4 = -1640531535;
    public static final int PRIME_5 = -2048144777;

    public final int seed;

    /**
     * Counts bytes fed since the last reset; getValue adds it to the hash and uses it to choose
     * between folding all four accumulators and using accumulators[2] alone.
     */
    public int totalLength;
    public int bufferedLength;

    /**
     * Scratch array that lets update(int) reuse the array path without allocating.
     */
    public final byte[] singleByte = new byte[1];
    public final int[] accumulators = new int[4];
    public final byte[] buffer = new byte[STRIPE_LENGTH];


    public XxHash32() {
        this(0);
    }


    public XxHash32(int seed) {
        this.seed = seed;
        resetAccumulators();
    }


    @Override
    public void update(int b) {
        singleByte[0] = (byte) (b & 0xFF);
        update(singleByte, 0, 1);
    }


    @Override
    public void update(byte[] buf, int off, int len) {
        // Zero or negative lengths are ignored, and totalLength stays unchanged.
        if (len <= 0) {
            return;
        }

        totalLength += len;
        final int end = off + len;

        // Short input only fills the buffer: 5 buffered bytes plus 10 new ones make 15, which is
        // below 16, so the bytes are copied and nothing is mixed.
        if ((bufferedLength + len) < STRIPE_LENGTH) {
            System.arraycopy(buf, off, buffer, bufferedLength, len);
            bufferedLength += len;
            return;
        }

        // Example: with 10 bytes buffered and 20 new, 6 bytes complete the stripe, which is mixed,
        // and off moves on by 6; the loop then sees only 14 bytes left and skips them, so those 14
        // are buffered.
        if (bufferedLength > 0) {
            final int remains = STRIPE_LENGTH - bufferedLength;
            System.arraycopy(buf, off, buffer, bufferedLength, remains);
            processStripe(buffer, 0);
            off += remains;
        }

        final int loopEnd = end - STRIPE_LENGTH;
        while (off <= loopEnd) {
            processStripe(buf, off);
            off += STRIPE_LENGTH;
        }

        if (off < end) {
            bufferedLength = end - off;
            System.arraycopy(buf, off, buffer, 0, bufferedLength);
        }
    }


    @Override
    public void reset() {
        resetAccumulators();
        totalLength = 0;
        bufferedLength = 0;
    }


    @Override
    public long getValue() {
        int hash;

        if (totalLength > STRIPE_LENGTH) {
            hash = rotateLeft(accumulators[0], 1) +
                    rotateLeft(accumulators[1], 7) +
                    rotateLeft(accumulators[2], 12) +
                    rotateLeft(accumulators[3], 18);
        } else {
            hash = accumulators[2] + PRIME_3;
        }

        hash += totalLength;

        // The tail is read as whole 4-byte words first, then as single bytes: with 7 bytes
        // buffered, limit is 3, so index 0 is read as a word and bytes 4 to 6 one at a time.
        final int limit = bufferedLength - 4;
        int index = 0;

        while (index <= limit) {
            final int part = readIntLittleEndian(buffer, index);
            hash += part * PRIME_1;
            hash = rotateLeft(hash, 17) * PRIME_2;

            index += 4;
        }


        while (index < bufferedLength) {
            final int part = buffer[index] & 0xFF;
            hash += part * PRIME_3;
            hash = rotateLeft(hash, 11) * PRIME_4;

            ++index;
        }

        hash ^= hash >>> 15;
        hash *= PRIME_5;
        hash ^= hash >>> 13;
        hash *= PRIME_1;
        hash ^= hash >>> 16;

        return hash & 0xFFFFFFFFL;
    }


    public static int readIntLittleEndian(byte[] buf, int offset) {
        // ByteUtils.fromLittleEndian returns the four bytes as a long with the first byte lowest,
        // so 01 00 00 00 gives 1; the mask and cast keep the low 32 bits.
        long value = ByteUtils.fromLittleEndian(buf, offset, 4);
        return (int) (value & 0xFFFFFFFFL);
    }


    public final void resetAccumulators() {
        accumulators[0] = seed + PRIME_4 + PRIME_5;
        accumulators[1] = seed + PRIME_5;
        accumulators[2] = seed;
        accumulators[3] = seed - PRIME_4;
    }


    public final void processStripe(byte[] buf, int offset) {
        int acc0 = accumulators[0];
        int acc1 = accumulators[1];
        int acc2 = accumulators[2];
        int acc3 = accumulators[3];

        int mix0 = readIntLittleEndian(buf, offset);
        acc0 += mix0 * PRIME_5;
        acc0 = rotateLeft(acc0, ROTATE_BITS) * PRIME_4;

        int mix1 = readIntLittleEndian(buf, offset + 4);
        acc1 += mix1 * PRIME_5;
        acc1 = rotateLeft(acc1, ROTATE_BITS) * PRIME_4;

        int mix2 = readIntLittleEndian(buf, offset + 8);
        acc2 += mix2 * PRIME_5;
        acc2 = rotateLeft(acc2, ROTATE_BITS) * PRIME_4;

        int mix3 = readIntLittleEndian(buf, offset + 12);
        acc3 += mix3 * PRIME_5;
        acc3 = rotateLeft(acc3, ROTATE_BITS) * PRIME_4;

        accumulators[0] = acc0;
        accumulators[1] = acc1;
        accumulators[2] = acc2;
        accumulators[3] = acc3;
        // Zeroing here is what empties the buffer when input ends exactly on a stripe boundary,
        // such as 5 buffered bytes plus 11 new ones, because update then skips its trailing copy.
        bufferedLength = 0;
    }

}
