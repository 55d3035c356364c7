/*
 * Implements the XXTEA cipher over little-endian 32-bit words: bytes are packed into ints, mixed
 * in place over several rounds, and unpacked. Encryption appends the plaintext length as an extra
 * word so decryption can drop the padding. The hex methods turn ciphertext into text and turn it
 * back into bytes.
 */
package com.dalveren.react_lib.core;

import java.io.UnsupportedEncodingException;

public class XxteaCipher {

    static public byte[] encryptBytes(byte[] bytes, byte[] key) {
        // Empty input comes back as the same array, unencrypted.
        if (bytes.length == 0) return bytes;
        return intsToBytes(xxteaEncrypt(bytesToInts(bytes, true), bytesToInts(key, false)), false);
    }

    static public byte[] decryptBytes(byte[] bytes, byte[] key) {
        if (bytes.length == 0) return bytes;
        // The last decrypted word holds the plaintext length; intsToBytes yields null if that
        // length is out of range.
        return intsToBytes(xxteaDecrypt(bytesToInts(bytes, false), bytesToInts(key, false)), true);
    }

    static public String encryptToHex(String data, String dataEncoding, String key)
                                throws UnsupportedEncodingException {
        if (data == null || dataEncoding == null || key == null) {
            return null;
        }
        return bytesToHex(encryptBytes(data.getBytes(dataEncoding), key.getBytes(dataEncoding)));
    }

    static public byte[] decryptFromHex(String data, String dataEncoding, String key)
                                throws UnsupportedEncodingException {
        if (data == null || dataEncoding == null || key == null) {
            return null;
        }
        return decryptBytes(hexToBytes(data), key.getBytes(dataEncoding));
    }

    private static final int DELTA = 0x9e3779b9;

    static public byte[] intsToBytes(int[] v, boolean includeLength) {
        int n = (v.length << 2);
        // With includeLength, the last word must lie in m-3..m. Example: 5 bytes pack to 2 words
        // plus the length 5, so n=12, m=8 and 5 bytes are returned.
        if (includeLength) {
            int m = n - 4;
            n = v[v.length-1];
            if (n < 0 || n < m - 3 || n > m) return null;
        }
        byte[] bytes = new byte[n];
        for (int i = 0; i < n; ++i) {
            bytes[i] = (byte)(v[i >>> 2] >>> ((i & 3) << 3));
        }
        return bytes;
    }

    static public int[] xxteaEncrypt(int[] v, int[] k) {
        int n = v.length - 1;

        // Fewer than two words are returned unmixed.
        if (n < 1) {
            return v;
        }
        // Short keys are padded with zero words; key indexes are masked to 0..3, so only four key
        // words are ever read.
        if (k.length < 4) {
            int[] key = new int[4];

            System.arraycopy(k, 0, key, 0, k.length);
            k = key;
        }
        int z = v[n], y = v[0], sum = 0, e;
        // Three words (5 plaintext bytes) give 6 + 52/3 = 23 rounds; large inputs fall to 6.
        int p, q = 6 + 52 / (n + 1);

        while (q-- > 0) {
            sum += DELTA;
            e = (sum >>> 2) & 3;
            for (p = 0; p < n; p++) {
                y = v[p + 1];
                z = v[p] += ((z >>> 5) ^ (y << 2)) + ((y >>> 3) ^ (z << 4)) ^ (sum ^ y) + (k[p & 3 ^ e] ^ z);
            }
            y = v[0];
            z = v[n] += ((z >>> 5) ^ (y << 2)) + ((y >>> 3) ^ (z << 4)) ^ (sum ^ y) + (k[p & 3 ^ e] ^ z);
        }

        return v;
    }

    static public byte[] hexToBytes(String hex) {
        if (hex == null) return null;
        char[] hexChars = hex.toCharArray();
        byte[] bytes = new byte[hexChars.length / 2];
        for (int i = 0; i < bytes.length; i++) {
            int d = Character.digit(hexChars[i * 2], 16) << 4
                    | Character.digit(hexChars[i * 2 + 1], 16);
            // Maps 128..255 to signed bytes, e.g. "FF" gives 255 and then -1; an odd trailing
            // digit is dropped by the length / 2 above.
            if (d > 127) d -= 256;
            bytes[i] = (byte)d;
        }
        return bytes;
    }

    final static public String bytesToHex(byte[] bytes) {
        StringBuffer sb = new StringBuffer(bytes.length);
        for (int i = 0; i < bytes.length; i++) {
            String hex = Integer.toHexString(0xff & bytes[i]);
            // Pads single digits, so 0x0A becomes "0A".
            if (hex.length() < 2) sb.append(0);
            sb.append(hex.toUpperCase());
        }
        return sb.toString();
    }

    static public int[] xxteaDecrypt(int[] v, int[] k) {
        int n = v.length - 1;

        if (n < 1) {
            return v;
        }
        if (k.length < 4) {
            int[] key = new int[4];

            System.arraycopy(k, 0, key, 0, k.length);
            k = key;
        }
        int z = v[n], y = v[0], sum, e;
        int p, q = 6 + 52 / (n + 1);

        // Starts from the sum that encryption finished with, wrapping on overflow, and subtracts
        // DELTA each round back to zero, undoing the rounds in reverse.
        sum = q * DELTA;

        while (sum != 0) {
            e = (sum >>> 2) & 3;
            for (p = n; p > 0; p--) {
                z = v[p - 1];
                y = v[p] -= ((z >>> 5) ^ (y << 2)) + ((y >>> 3) ^ (z << 4)) ^ (sum ^ y) + (k[p & 3 ^ e] ^ z);
            }
            z = v[n];
            y = v[0] -= ((z >>> 5) ^ (y << 2)) + ((y >>> 3) ^ (z << 4)) ^ (sum ^ y) + (k[p & 3 ^ e] ^ z);
            sum -= DELTA;
        }

        return v;
    }

    static public int[] bytesToInts(byte[] bytes, boolean appendLength) {
        // Rounds up to whole words: 5 bytes need 2 words, plus one more when appendLength stores
        // the length at v[n].
        int   n = (((bytes.length & 3) == 0)
                ? (bytes.length >>> 2)
                : (bytes.length >>> 2) + 1);
        int[] v = new int[(appendLength ? (n+1) : n)];

        if (appendLength) {
            v[n] = bytes.length;
        }

        for (int i = 0; i < bytes.length; ++i) {
            v[i >>> 2] |= (bytes[i] & 0xff) << ((i & 3) << 3);
        }
        return v;
    }
}
