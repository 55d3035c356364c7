package com.dalveren.react_lib.core;

@com.google.common.annotations.Beta
@com.google.common.annotations.GwtCompatible(emulated = true)
public final class Utf8Utils2 {

    /**
     * Returns the UTF-8 byte count of the sequence. It throws on an unpaired surrogate or when the
     * count exceeds int range.
     */
    public static int encodedLength(CharSequence sequence) {
        int clen = sequence.length();
        int i = 0;

        // This loop optimizes for pure ASCII.
        while (i < clen && sequence.charAt(i) < 0x80) {
            i++;
        }

        // The count starts at one byte per char; the extra bytes are added below.
        int utf8Length = clen;

        for (; i < clen; i++) {
            char c = sequence.charAt(i);

            if (c < 0x800) {
                // (0x7f - c) >>> 31 is 1 only when c > 0x7f, so chars 0x80 to 0x7FF count two
                // bytes, e.g. 0xE9 gives 2.
                utf8Length += ((0x7f - c) >>> 31); // branch free!
            } else {
                // From the first char of 0x800 or above, the general path counts the rest of the
                // sequence.
                utf8Length += encodedLengthGeneral(sequence, i);
                break;
            }
        }

        if (utf8Length < clen) {
            // Necessary and sufficient condition for overflow because of maximum 3 bytes
            // per char
            throw new IllegalArgumentException(
                    "UTF-8 length does not fit in int: " + (utf8Length + (1L << 32)));
        }
        return utf8Length;
    }

    public static int encodedLengthGeneral(CharSequence sequence, int start) {
        int utf8Length = 0;

        for (int i = start, len = sequence.length(); i < len; i++) {
            char c = sequence.charAt(i);

            if (c < 0x800) {
                utf8Length += (0x7f - c) >>> 31; // branch free!
            } else {
                // Chars of 0x800 and above take three bytes. A surrogate pair adds 2 here plus 2
                // via its skipped low half, giving four bytes.
                utf8Length += 2;
                if (Character.MIN_SURROGATE <= c && c <= Character.MAX_SURROGATE) {
                    // Check that we have a well-formed surrogate pair.
                    int cp = Character.codePointAt(sequence, i);
                    // codePointAt returns the lone char itself when it does not start a valid
                    // high/low pair.
                    if (cp == c) {
                        throw new IllegalArgumentException(unpairedSurrogateMsg(i));
                    }
                    i++;
                }
            }
        }
        return utf8Length;
    }


    public static String unpairedSurrogateMsg(int i) {
        return "Unpaired surrogate at index " + i;
    }

    public static boolean isWellFormed(byte[] bytes) {
        return isWellFormedRange(bytes, 0, bytes.length);
    }

    public static boolean isWellFormedRange(byte[] bytes, int off, int len) {
        // Look for the first non-ASCII character.
        int fromIndex = off + len;
        com.google.common.base.Preconditions.checkPositionIndexes(off, fromIndex, bytes.length);
        for (int i = off; i < fromIndex; i++) {
            if (bytes[i] < 0) {
                // Only bytes from the first negative byte, i.e. 0x80 and above, need the full
                // decode.
                return isWellFormedSlowPath(bytes, i, fromIndex);
            }
        }
        return true;
    }

    public static boolean isWellFormedSlowPath(byte[] bytes, int off, int fromIndex) {
        int index = off;
        while (true) {
            int byte1;

            // Optimize for interior runs of ASCII bytes.
            do {
                if (index >= fromIndex) {
                    return true;
                }
            } while ((byte1 = bytes[index++]) >= 0);

            // Comparisons use signed bytes, so this branch holds leading bytes 0x80 to 0xDF;
            // values below 0xC2 are rejected as continuation or overlong leads.
            if (byte1 < (byte) 0xE0) {
                // Two-byte form.
                if (index == fromIndex) {
                    return false;
                }
                // Simultaneously checks for illegal trailing-byte in leading position
                // and overlong 2-byte form.
                if (byte1 < (byte) 0xC2 || bytes[index++] > (byte) 0xBF) {
                    return false;
                }
            } else if (byte1 < (byte) 0xF0) {
                // Three-byte form.
                if (index + 1 >= fromIndex) {
                    return false;
                }
                byte byte2 = bytes[index++];
                if (byte2 > (byte) 0xBF

                        // Overlong? 5 most significant bits must not all be zero.
                        || (byte1 == (byte) 0xE0 && byte2 < (byte) 0xA0)

                        // Check for illegal surrogate codepoints.
                        || (byte1 == (byte) 0xED && (byte) 0xA0 <= byte2)

                        // Third byte trailing-byte test.
                        || bytes[index++] > (byte) 0xBF) {
                    return false;
                }
            } else {
                // Four-byte form.
                if (index + 2 >= fromIndex) {
                    return false;
                }
                byte byte2 = bytes[index++];
                if (byte2 > (byte) 0xBF
                        // Check that 1 <= plane <= 16: valid leading byte, not overlong
                        // and not above U+10FFFF.
                        || (((byte1 << 28) + (byte2 - (byte) 0x90)) >> 30) != 0

                        // Third and fourth byte trailing-byte tests
                        || bytes[index++] > (byte) 0xBF
                        || bytes[index++] > (byte) 0xBF) {
                    return false;
                }
            }
        }
    }
}
