/*
 * Reversibly scrambles strings by XOR-ing their UTF-8 bytes with a repeating key and carrying the
 * result as uppercase hex. encrypt turns text into bytes, runs xor, then bytes2HexString. decrypt
 * runs hexString2Bytes, then the same xor, then decodes the bytes. Because XOR undoes itself, the
 * pair round-trips only when both sides use the same key.
 */
package com.dalveren.bke.lib.tee;

import java.io.UnsupportedEncodingException;

public class XorEncryptUtils {

    public static final char[] hexArray = "0123456789ABCDEF".toCharArray();
    private static final String DEFAULT_ENCRYPT_KEY = "banking";
    private static final String CHARSET_NAME_UTF_8 = "UTF-8";

    public static String bytes2HexString(byte[] data) {
        // Each byte becomes two hex digits, high nibble first; masking with 0xFF stops sign
        // extension, so byte -1 gives v 255 and the digits F and F.
        char[] hexChars = new char[data.length * 2];
        for ( int j = 0; j < data.length; j++ ) {
            int v = data[j] & 0xFF;
            hexChars[j * 2] = hexArray[v >>> 4];
            hexChars[j * 2 + 1] = hexArray[v & 0x0F];
        }
        return new String(hexChars);
    }

    public static String decrypt(String str) {
        return decrypt(str, DEFAULT_ENCRYPT_KEY);
    }

    public static String encrypt(String str) {
        return encrypt(str, DEFAULT_ENCRYPT_KEY);
    }

    public static byte[] hexString2Bytes(String hexString) {
        int len = hexString.length();
        byte[] bytes = new byte[len / 2];
        // The input must have an even length: with an odd one, charAt(i + 1) reads past the end on
        // the last pair and throws.
        for ( int i = 0; i < len; i += 2 ) {
            // 两位一组，表示为一个字节，将这两位所表示的字节值放入byte数组中，
            // 例如：["8C", "6D"] -> [0x8C, 0x6D]；
            bytes[i / 2] = ( byte ) ( ( Character.digit(hexString.charAt(i), 16) << 4 ) + Character.digit(
                    hexString.charAt(i + 1), 16) );
        }
        return bytes;
    }

    private static byte[] xor(byte[] data, String encryptKey) {
        int len = data.length;
        int encryptKeyLength = encryptKey.length();

        // The key index j wraps to zero at the key's end, so with a 3-char key, byte 3 reuses key
        // char 0; the array is changed in place and the same array is returned.
        for ( int i = 0, j = 0; i < len; i++, j++ ) {
            if ( j >= encryptKeyLength ) {
                j = 0;
            }
            data[i] ^= encryptKey.charAt(j);
        }
        return data;
    }

    public static String decrypt(String str, String encryptKey) {
        String decryptStr;
        try {
            decryptStr = new String(xor(hexString2Bytes(str), encryptKey), CHARSET_NAME_UTF_8);
        } catch ( UnsupportedEncodingException e ) {
            decryptStr = new String(xor(hexString2Bytes(str), encryptKey));
        }
        return decryptStr;
    }

    public static String encrypt(String str, String encryptKey) {
        String encryptedStr;
        try {
            encryptedStr = bytes2HexString(xor(str.getBytes(CHARSET_NAME_UTF_8), encryptKey));
        } catch ( UnsupportedEncodingException e ) {
            encryptedStr = bytes2HexString(xor(str.getBytes(), encryptKey));
        }
        return encryptedStr;
    }
}
