/*
 * Converts between raw bytes and text of '0' and '1' digits, eight per byte, held as a char array,
 * a String or a byte array of ASCII digit codes. Each converter takes input bytes in order and
 * their bits from least significant upward, filling the output from its far end, so the first byte
 * lands in the last eight digits. The decoders read that same layout back, so each pair
 * round-trips, and the interface methods dispatch to them by argument type.
 */
package com.dalveren.react_lib.core;

import org.apache.commons.codec.DecoderException;
import org.apache.commons.codec.EncoderException;

public class BitStringCodec implements ByteDecoder, ByteArrayEncoder {

    public static final int BIT_1 = 1;
    public static final int BIT_2 = 2;
    public static final int BIT_4 = 4;
    public static final int BIT_8 = 8;
    public static final int BIT_16 = 16;
    public static final int BIT_32 = 32;
    public static final int BIT_64 = 64;
    public static final int BIT_128 = 128;

    /**
     * Indexed by bit position, so BITS[i] isolates bit i; the inner loops walk it from the least
     * to the most significant bit.
     */
    public static final int[] BITS = new int[]{BIT_1, BIT_2, BIT_4, BIT_8, BIT_16, BIT_32, BIT_64, BIT_128};

    public static final char[] EMPTY_CHARS = new char[]{};
    public static final byte[] EMPTY_BYTES = new byte[]{};

    public static char[] bytesToBitChars(byte[] rawBytes) {
        if (isEmpty(rawBytes)) {
            return EMPTY_CHARS;
        }

        // For {0x01, 0x02} the result is "0000001000000001": byte 0 fills the last eight chars,
        // its lowest bit rightmost, and the index then steps back eight for byte 1.
        char[] bitChars = new char[rawBytes.length << 3];
        int bitCharIndex;
        int rawIndex = 0;
        int bitIndex = 0;

        for (bitCharIndex = bitChars.length - 1; rawIndex < rawBytes.length; bitCharIndex -= bitIndex) {
            for (bitIndex = 0; bitIndex < BITS.length; ++bitIndex) {
                if ((rawBytes[rawIndex] & BITS[bitIndex]) == 0) {
                    bitChars[bitCharIndex - bitIndex] = '0';
                } else {
                    bitChars[bitCharIndex - bitIndex] = '1';
                }
            }

            ++rawIndex;
            // Resetting to 8 makes the outer update step bitCharIndex back one whole byte.
            bitIndex = 8;
        }

        return bitChars;
    }

    public static byte[] bitCharsToBytes(char[] bitChars) {
        if (bitChars != null && bitChars.length != 0) {
            // Digits are read from the end and a partial group is dropped: 10 chars give one byte
            // from the last 8, and fewer than 8 give a zero-length array.
            byte[] raw = new byte[bitChars.length >> 3];
            int rawIndex = 0;
            int bitIndex = 0;
            int bitCharIndex = 0;

            for (bitCharIndex = bitChars.length - 1; rawIndex < raw.length; bitCharIndex -= bitIndex) {
                for (bitIndex = 0; bitIndex < BITS.length; ++bitIndex) {
                    // Only '1' sets a bit; any other char reads as a clear bit.
                    if (bitChars[bitCharIndex - bitIndex] == '1') {
                        // For bit 7 the cast turns 128 into -128, which sets just the high bit.
                        raw[rawIndex] |= (byte) BITS[bitIndex];
                    }
                }

                ++rawIndex;
                bitIndex = 8;
            }

            return raw;
        } else {
            return EMPTY_BYTES;
        }
    }

    public static byte[] bytesToBits(byte[] rawBytes) {
        if (isEmpty(rawBytes)) {
            return EMPTY_BYTES;
        }

        byte[] bits = new byte[rawBytes.length << 3];
        int rawIndex = 0;
        int bitIndex = 0;
        int bitCharsIndex = 0;

        for (bitCharsIndex = bits.length - 1; rawIndex < rawBytes.length; bitCharsIndex -= bitIndex) {
            for (bitIndex = 0; bitIndex < BITS.length; ++bitIndex) {
                if ((rawBytes[rawIndex] & BITS[bitIndex]) == 0) {
                    // 48 and 49 are the ASCII codes of '0' and '1', so this output is
                    // bytesToBitChars as ASCII bytes.
                    bits[bitCharsIndex - bitIndex] = 48;
                } else {
                    bits[bitCharsIndex - bitIndex] = 49;
                }
            }

            ++rawIndex;
            bitIndex = 8;
        }

        return bits;
    }

    public static byte[] bitsToBytes(byte[] bits) {
        if (isEmpty(bits)) {
            return EMPTY_BYTES;
        }

        byte[] raw = new byte[bits.length >> 3];
        int rawIndex = 0;
        int bitIndex = 0;
        int bitCharsIndex = 0;

        for (bitCharsIndex = bits.length - 1; rawIndex < raw.length; bitCharsIndex -= bitIndex) {
            for (bitIndex = 0; bitIndex < BITS.length; ++bitIndex) {
                // As in bitCharsToBytes, only code 49 sets a bit, and leading entries beyond a
                // multiple of eight are ignored.
                if (bits[bitCharsIndex - bitIndex] == 49) {
                    raw[rawIndex] |= (byte) BITS[bitIndex];
                }
            }

            ++rawIndex;
            bitIndex = 8;
        }

        return raw;
    }

    public byte[] bitStringToBytes(String bitString) {
        return bitString == null ? EMPTY_BYTES : bitCharsToBytes(bitString.toCharArray());
    }

    public static boolean isEmpty(byte[] rawBytes) {
        return rawBytes == null || rawBytes.length == 0;
    }

    public static String bytesToBitString(byte[] rawBytes) {
        return new String(bytesToBitChars(rawBytes));
    }

    @Override
    public Object encode(Object rawBytes) throws EncoderException {
        // A null argument fails this test and throws, unlike decode, which returns EMPTY_BYTES for
        // null.
        if (rawBytes instanceof byte[]) {
            byte[] bytes = (byte[]) rawBytes;
            return bytesToBitChars(bytes);
        } else {
            throw new EncoderException("argument not a byte array");
        }
    }

    @Override
    public Object decode(Object bitReprentation) throws DecoderException {
        if (bitReprentation == null) {
            return EMPTY_BYTES;
        } else if (bitReprentation instanceof byte[]) {
            byte[] bytes = (byte[]) bitReprentation;
            return bitsToBytes(bytes);
        } else if (bitReprentation instanceof char[]) {
            char[] bytes = (char[]) bitReprentation;
            return bitCharsToBytes(bytes);
        } else if (bitReprentation instanceof String) {
            String bitsString = (String) bitReprentation;
            return bitCharsToBytes(bitsString.toCharArray());
        } else {
            throw new DecoderException("argument not a byte array");
        }
    }

    @Override
    public byte[] decode(byte[] rawBytes) {
        return bitsToBytes(rawBytes);
    }

    @Override
    public byte[] encode(byte[] rawBytes) {
        return bytesToBits(rawBytes);
    }
}
