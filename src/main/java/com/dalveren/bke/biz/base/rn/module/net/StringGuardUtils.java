/*
 * Reversible string scrambling: text is UTF-8 encoded, XORed byte by byte with a repeating key,
 * and written as uppercase hex; decrypt reverses these steps. generateRandomKey builds keys from
 * the letters u, v and w.
 */
package com.dalveren.bke.biz.base.rn.module.net;

import java.util.Random;

/**
 * 混淆加解密工具类
 */

public class StringGuardUtils {
    public static final char[] hexArray = "0123456789ABCDEF".toCharArray();

    private static final Random sRandom = new Random();
    private static final char[] OBF_POOLS = new char[]{'u', 'v', 'w'};
    private static final int OBF_POOLS_LEN = OBF_POOLS.length;
    public static final int kFIX_LENGTH = 9;
    private static final String CHARSET_NAME_UTF_8 = "UTF-8";

    /**
     * Changes the array in place and returns it. The byte cast keeps the low 8 bits, so 'A' (0x41)
     * XOR 'u' (0x75) gives 0x34. The key index wraps to 0 after the key's last char.
     */
    private static byte[] xor(byte[] in, String key) {
        int arraySize = in.length;
        int keySize = key.length();
        int idx = 0; //keyidx
        int m = 0; //array idx

        while(m < arraySize) {

            if(idx >= keySize) {
                idx = 0;
            }

            in[m] = (byte)(in[m] ^ key.charAt(idx));
            ++m;
            ++idx;
        }

        return in;
    }

    /**
     * Expects an even number of hex digits; each pair forms one byte, so "34" gives 0x34.
     */
    public static byte[] hexString2Bytes(String hexString) {
        int length = hexString.length();
        byte[] ret = new byte[length / 2];

        for(int i = 0; i < length; i += 2) {
            ret[i/2] = (byte)((Character.digit(hexString.charAt(i), 16) << 4) + Character.digit(hexString.charAt(i + 1), 16));
        }

        return ret;
    }

    public static String bytes2HexString(byte[] bytes) {
        char[] hexChars = new char[bytes.length * 2];
        for ( int j = 0; j < bytes.length; j++ ) {
            // The mask stops sign extension, so byte -1 becomes 255 and prints as "FF".
            int v = bytes[j] & 0xFF;
            hexChars[j * 2] = hexArray[v >>> 4];
            hexChars[j * 2 + 1] = hexArray[v & 0x0F];
        }
        return new String(hexChars);
    }


    public static String decrypt(String hexString, String key) {
        String ret = null;

        try {
            ret = new String(xor(hexString2Bytes(hexString), key), CHARSET_NAME_UTF_8);
        } catch (Exception e) {
            // Rebuilds the bytes from the hex string and decodes them with the platform default
            // charset.
            ret = new String(xor(hexString2Bytes(hexString), key));
        }
        return ret;
    }

    public static String encrypt(String plain, String key) {
        String ret = null;

        try {
            ret = bytes2HexString(xor(plain.getBytes(CHARSET_NAME_UTF_8), key));
        } catch (Exception e) {
            ret = bytes2HexString(xor(plain.getBytes(), key));
        }
        return ret;
    }

    public static String generateRandomKey(int length) {
        String key = "";
        for (int i = 0; i < length; i++) {
            // Each letter is drawn uniformly from three, so a key of length 9 has 3^9 = 19683
            // possible values.
            int idx = sRandom.nextInt(OBF_POOLS_LEN);
            key = key + OBF_POOLS[idx];
        }
        return key;
    }

}
