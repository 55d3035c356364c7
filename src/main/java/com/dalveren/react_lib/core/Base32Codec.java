/*
 * Encodes bytes to Base32 text and decodes it back, using the alphabet passed to the constructor,
 * where a 5-bit value (0-31) indexes a character. encode turns each 5-byte group into 8
 * characters, and getEncodedPadding tells how many trailing characters a short final group drops.
 * decode strips whitespace and upper-cases the input, then rebuilds up to 5 bytes per 8-character
 * group, with getDecodedPadding giving the byte count from the number of '=' characters.
 */
package com.dalveren.react_lib.core;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class Base32Codec {
    /**
     * Index i gives the character for the 5-bit value i, and decode maps a character back with
     * indexOf; the '=' at index 32 is never reached by a 5-bit value.
     */
    public String alphabet;
    /**
     * When true, encode fills each group to 8 characters with '=' and decode rejects input whose
     * cleaned length is not a multiple of 8; when false, decode appends the '=' itself.
     */
    public boolean padding;
    /**
     * Affects encode output only; decode upper-cases its input regardless of this flag.
     */
    public boolean lowerCase;

    public static class Base32Alphabets {
        public static final String BASE32_HEX_ALPHABET = "0123456789ABCDEFGHIJKLMNOPQRSTUV=";

        public static final String BASE32_ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZ234567=";

    }

    public Base32Codec(String alphabet, boolean padding, boolean lowerCase) {
        this.alphabet = alphabet;
        this.padding = padding;
        this.lowerCase = lowerCase;
    }

    /**
     * For the single byte 0x66 (01100110): parts is 1 and padding is 6, encoded[0] is 01100 = 12
     * ('M'), and encoded[1] is 110 shifted left 2 = 24 ('Y'), so the result is "MY", followed by
     * six '=' when padding is on.
     */
    public String encode(byte[] bytes) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();

        // Split input into 5 bytes blocks
        for (int blockIndex = 0; blockIndex < (bytes.length + 5 - 1) / 5; blockIndex++) {
            // Read up to 5 bytes, counting the ones actually present
            int parts = 5;
            // Bytes are widened to unsigned 0-255 so the right shifts below pull in no sign bits;
            // missing positions in the last block stay 0.
            short[] uBytes = new short[5];
            for (int i = 0; i < 5; i++) {
                int index = blockIndex * 5 + i;
                if (index < bytes.length) {
                    uBytes[i] = (short) (0xFF & bytes[index]);
                } else {
                    uBytes[i] = 0;
                    parts--;
                }
            }

            // Get padding
            int padding = getEncodedPadding(parts);

            // Build each 5 bits separately
            int[] encoded = new int[8];
            encoded[0] = (byte) ((uBytes[0] >> 3) & 0x1F);
            encoded[1] = (byte) (((uBytes[0] & 0x07) << 2) | ((uBytes[1] >> 6) & 0x03));
            encoded[2] = (byte) ((uBytes[1] >> 1) & 0x1F);
            encoded[3] = (byte) (((uBytes[1] & 0x01) << 4) | (uBytes[2] >> 4 & 0x0F));
            encoded[4] = (byte) (((uBytes[2] & 0x0F) << 1) | (uBytes[3] >> 7) & 0x01);
            encoded[5] = (byte) ((uBytes[3] >> 2) & 0x1F);
            encoded[6] = (byte) (((uBytes[3] & 0x03) << 3) | (uBytes[4] >> 5) & 0x07);
            encoded[7] = (byte) (uBytes[4] & 0x1F);

            // Convert them to string
            int written = 0;
            // Only 8 - padding characters carry data: 5 bytes fill 40 bits and need 8 digits,
            // while 1 byte (8 bits) needs just 2.
            for (int i = 0; i < 8 - padding; i++) {
                char c = alphabet.charAt(encoded[i]);
                if (lowerCase) {
                    c = Character.toLowerCase(c);
                }
                output.write(c);
                written++;
            }

            // Write the padding characters too
            if (this.padding) {
                // this.padding is the flag field, since the local int padding shadows it inside
                // the loop; this writes 8 - written '=' characters.
                for (int i = written; i < 8; i++) {
                    output.write('=');
                }
            }
        }
        return new String(output.toByteArray());
    }

    /**
     * Returns 8 minus the digits needed for the bytes present, e.g. 3 bytes = 24 bits need 5
     * digits, leaving 3. encode never gets -1 here, because each block it builds holds 1 to 5
     * bytes.
     */
    public static int getEncodedPadding(int parts) {
        switch (parts) {
            case 5:
                return 0;
            case 4:
                return 1;
            case 3:
                return 3;
            case 2:
                return 4;
            case 1:
                return 6;
            default:
                return -1;
        }
    }

    public byte[] decode(String input) {
        // First, clean src from invalid character and rewrite to
        // upper case
        ByteArrayOutputStream validInput = new ByteArrayOutputStream();
        // Each byte of input.getBytes() is treated as one character.
        byte[] data = input.getBytes();
        for (int i = 0; i < data.length; i++) {
            char c = (char) data[i];
            if (!Character.isWhitespace(c)) {
                validInput.write((byte) Character.toUpperCase(c));
            }
        }

        // Here padding is still the field. Without it, "MY" is extended to "MY======" before
        // decoding.
        if (padding) {
            if (validInput.size() % 8 != 0) {
                return null;
            }
        } else {
            // If padding is unspecified, add padding to round up to multiple of 8
            while (validInput.size() % 8 != 0) {
                validInput.write('=');
            }
        }

        // Decode from Base32 to 5 byte blocks
        byte[] src = validInput.toByteArray();
        // src must be copied out before reset, because the same stream then collects the decoded
        // bytes through output.
        validInput.reset();
        DataOutputStream output = new DataOutputStream(validInput);
        for (int blockIndex = 0; blockIndex < (src.length / 8); blockIndex++) {
            // Read the next 8 digits and convert them to integers,
            // fill with 0 and count the number of padding digits
            short[] uDigits = new short[8];
            // Counts down once per digit before the first '='; characters after the first '=' in a
            // group are not read.
            int padding = 8;
            for (int i = 0; i < 8; i++) {
                char c = (char) src[blockIndex * 8 + i];
                if (c != '=') {
                    // A character outside the alphabet gives -1 and rejects the whole input with
                    // null.
                    uDigits[i] = (short) alphabet.indexOf(src[blockIndex * 8 + i]);
                    if (uDigits[i] < 0) {
                        return null;
                    }
                    padding--;
                } else {
                    break;
                }

            }

            // Get the number of bytes this block yields
            int byteCount = getDecodedPadding(padding);
            // Padding counts of 2, 5, 7 or 8 match no whole byte count, so a group of eight '='
            // characters also returns null.
            if (byteCount < 0) {
                return null;
            }

            // Build 5 bytes of output data from 8 5-bit blocks
            int[] uBytes = new int[5];

            // Reverses the encode packing: digits 12 and 24 give 12<<3 | 24>>2 = 96|6 = 0x66. In
            // uBytes[3], only digit 4's low bit survives the & 0xFF applied when writing.
            uBytes[0] = (uDigits[0] << 3) | (uDigits[1] >> 2);
            uBytes[1] = ((uDigits[1] & 0x03) << 6) | (uDigits[2] << 1) | (uDigits[3] >> 4);
            uBytes[2] = ((uDigits[3] & 0x0F) << 4) | ((uDigits[4] >> 1) & 0x0F);
            uBytes[3] = (uDigits[4] << 7) | (uDigits[5] << 2) | (uDigits[6] >> 3);
            uBytes[4] = ((uDigits[6] & 0x07) << 5) | uDigits[7];

            for (int i = 0; i < byteCount; ++i) {
                try {
                    // Only byteCount bytes are written, so the zeros behind padded digits never
                    // reach the output.
                    output.writeByte((byte) (uBytes[i] & 0xFF));
                } catch (IOException e) {
                    break;
                }
            }
        }
        return validInput.toByteArray();
    }

    /**
     * Maps the '=' count to bytes produced, e.g. 6 leaves 2 digits = 10 bits, which is enough for
     * 1 byte.
     */
    public static int getDecodedPadding(int digits) {
        switch (digits) {
            case 6:
                return 1;
            case 4:
                return 2;
            case 3:
                return 3;
            case 1:
                return 4;
            case 0:
                return 5;
            default:
                return -1;
        }
    }
}
