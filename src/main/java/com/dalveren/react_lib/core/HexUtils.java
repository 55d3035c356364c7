/*
 * Converts between byte arrays and hexadecimal text: bytesToHex writes two uppercase digits per
 * byte, and hexToBytes reads digit pairs of either case through hexCharToInt.
 */
package com.dalveren.react_lib.core;

public class HexUtils {

    public static final String HEX_DIGITS = "0123456789ABCDEF";

    public static String bytesToHex(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        final StringBuffer buf = new StringBuffer(bytes.length * 2);
        for (int i = 0; i < bytes.length; i++) {
            // Maps a signed byte into 0..255, so -1 becomes 255 and is written FF.
            final int n = (bytes[i] + 256) % 256;
            buf.append(HEX_DIGITS.charAt((n / 16) & 0xF));
            buf.append(HEX_DIGITS.charAt((n % 16) & 0xF));
        }
        return buf.toString();
    }

    public static byte[] hexToBytes(String hex) {
        if (hex == null) {
            // A null string decodes to an empty array.
            hex = "";
        } else if (hex.length() % 2!= 0) {
            // Odd-length input gets a leading zero, so "ABC" decodes as the two bytes 0A and BC.
            hex = "0" + hex;
        }
        final byte[] bytes = new byte[hex.length() / 2];
        int i = 0;
        int j = 0;
        while (j < hex.length()) {
            final char h = hex.charAt(j++);
            final char l = hex.charAt(j++);
            bytes[i++] = (byte) (hexCharToInt(h) * 16 + hexCharToInt(l));
        }
        return bytes;
    }

    public static int hexCharToInt(final char c) {
        if (c >= '0' && c <= '9') {
            return (c - '0');
        }
        if (c >= 'A' && c <= 'F') {
            return (c - 'A' + 10);
        }
        if (c >= 'a' && c <= 'f') {
            return (c - 'a' + 10);
        }
        // Any other character, such as whitespace or an x from a 0x prefix, aborts the whole
        // decode.
        throw new IllegalArgumentException("Input string may only contain hex digits, but found '" + c + "'");
    }
}
