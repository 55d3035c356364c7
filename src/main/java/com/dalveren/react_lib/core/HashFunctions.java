/*
 * Computes 32-bit and 64-bit Murmur-family hashes of byte arrays, plus String and substring
 * wrappers that convert text with StringCodec.getUtf8Bytes and hash with fixed default seeds. Each
 * hash mixes whole 4- or 8-byte little-endian blocks read through getIntLE or getLongLE. It then
 * folds in the trailing bytes and finishes with shift-and-multiply steps. Equal byte input with an
 * equal seed gives an equal result.
 */
package com.dalveren.react_lib.core;

/**
 * MurmurHash2-style 32-bit and 64-bit hash functions.
 */
public final class HashFunctions {

    /**
     * Multiplier and shift for the 64-bit mix. Changing either changes every 64-bit hash this
     * class produces.
     */
    public static final long M64 = 0xc6a4a7935bd1e995L;
    public static final int R64 = 47;

    // Reads an int stored in little-endian order at the given offset.
    public static int getIntLE(final byte[] arr, final int off) {
        // Masking each byte with 0xFF stops sign extension: byte 0x80 (-128) contributes 128, not
        // -128, before the shift.
        return
                (int) arr[off] & 0xFF |
                        ((int) arr[off + 1] & 0xFF) << 8 |
                        ((int) arr[off + 2] & 0xFF) << 16 |
                        ((int) arr[off + 3] & 0xFF) << 24;
    }
    public static final int M32 = 0x5bd1e995;
    public static final int R32 = 24;

    /**
     * substring throws StringIndexOutOfBoundsException when start or start+length lies outside
     * data.
     */
    public static long hash64Substring(String data, int start, int length) {
        String key = data.substring(start, start+length);
        return hash64(key);
    }

    // Reads a long stored in little-endian order at the given offset.
    public static long getLongLE(final byte[] arr, final int off) {
        return
                ((long) arr[off] & 0xFF) |
                        ((long) arr[off + 1] & 0xFF) << 8 |
                        ((long) arr[off + 2] & 0xFF) << 16 |
                        ((long) arr[off + 3] & 0xFF) << 24 |
                        ((long) arr[off + 4] & 0xFF) << 32 |
                        ((long) arr[off + 5] & 0xFF) << 40 |
                        ((long) arr[off + 6] & 0xFF) << 48 |
                        ((long) arr[off + 7] & 0xFF) << 56;
    }

    /**
     * 64-bit hash function.
     *
     * @param data   The bytes to be hashed.
     * @param length The number of bytes to hash.
     * @param seed   A 32-bit seed, used as an unsigned value.
     * @return The hash code for data.
     */
    public static long hash64WithSeed(final byte[] data, final int length, final int seed) {
        // The seed is widened as unsigned, so seed -1 becomes 0xFFFFFFFF rather than all 64 bits
        // set. length is promoted to long before it is multiplied by M64.
        long h = ((seed & 0xffffffffL) ^ (length * M64));

        final int lengthLongs = length >> 3;
        for (int i = 0; i < lengthLongs; i++) {
            final int index = (i << 3);
            long k = getLongLE(data, index);

            k *= M64;
            k ^= k >>> R64;
            k *= M64;

            h ^= k;
            h *= M64;
        }

        // Example: length 13 gives one 8-byte block, remainingBytes 5 and remainingIndex 8. The
        // switch enters at case 5 and, with no breaks, falls through to case 1, folding in bytes 8
        // to 12 and multiplying once.
        final int remainingBytes = length & 0x07;

        final int remainingIndex = length - remainingBytes;
        switch (remainingBytes) {
            case 7:
                h ^= ((long) data[remainingIndex + 6] & 0xFF) << 48;
            case 6:
                h ^= ((long) data[remainingIndex + 5] & 0xFF) << 40;
            case 5:
                h ^= ((long) data[remainingIndex + 4] & 0xFF) << 32;
            case 4:
                h ^= ((long) data[remainingIndex + 3] & 0xFF) << 24;
            case 3:
                h ^= ((long) data[remainingIndex + 2] & 0xFF) << 16;
            case 2:
                h ^= ((long) data[remainingIndex + 1] & 0xFF) << 8;
            case 1:
                h ^= ((long) data[remainingIndex] & 0xFF);
                h *= M64;
        }

        h ^= h >>> R64;
        h *= M64;
        h ^= h >>> R64;
        return h;
    }



    /**
     * Only the first length bytes are read. A length above data.length throws
     * ArrayIndexOutOfBoundsException.
     */
    static public long hash64Default(final byte data[], int length) {
        int seed = 0xe17a1465;
        return hash64WithSeed(data, length, seed);
    }


    static public long hash64(final String key) {
        byte[] data = StringCodec.getUtf8Bytes(key);
        return hash64Default(data, data.length);
    }

    static public int hash32Default(final byte data[], int length) {
        int seed = 0x9747b28c;
        return hash32WithSeed(data, length, seed);
    }

    static public int hash32(String data) {

        byte [] data_bytes = StringCodec.getUtf8Bytes(data);
        return hash32Default(data_bytes, data_bytes.length);
    }

    public static int hash32Substring(String data, int start, int length) {
        String key = data.substring(start, start+length);
        return hash32(key);
    }


    public static int hash32WithSeed(final byte data[], int length, final int seed) {
        // Example: length 7 gives len4 1 and remainder 3. The three ifs then fold in bytes 6, 5
        // and 4, acting like a falling-through switch.
        int h = seed ^ length;
        final int len4 = (length >> 2);

        for (int i = 0; i < len4; i++) {
            final int i4 = i << 2;
            int k = getIntLE(data, i4);
            k *= M32;
            k ^= k >>> R32;
            k *= M32;
            h *= M32;
            h ^= k;
        }

        // An empty tail (remainder 0) skips the extra multiply and goes straight to the final
        // mixing.
        final int remainder = length - (len4 << 2);
        if (remainder == 3) {
            h ^= ((int) data[(len4 << 2) + 2] & 0xFF) << 16;
        }
        if (remainder >= 2) {
            h ^= ((int) data[(len4 << 2) + 1] & 0xFF) << 8;
        }
        if (remainder >= 1) {
            h ^= ((int) data[(len4 << 2) + 0] & 0xFF);
            h *= M32;
        }

        h ^= h >>> 13;
        h *= M32;
        h ^= h >>> 15;
        return h;
    }

}
