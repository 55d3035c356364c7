/*
 * Computes MD5 digests of strings or byte arrays and renders them as lowercase hexadecimal,
 * logging through Logger2 under TAG when input is empty or the algorithm is unavailable.
 */
package com.dalveren.react_lib.core;

import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Utils {
    public static final String TAG = "kx4";
    /**
     * Hashes the bytes of s in the platform default charset; null or empty input returns an empty
     * string, while a missing MD5 provider returns null.
     */
    public static String md5OfString(String s) {
        if (TextUtils.isEmpty(s)) {
            Logger2.getInstance().w(TAG, "params invalid ~");
            return "";
        }
        MessageDigest messageDigest = null;
        try {
            messageDigest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            Logger2.getInstance().e(TAG, "Exception is " + e);
            return null;
        }
        messageDigest.update(s.getBytes());
        byte digest[] = messageDigest.digest();
        return toHexString(digest);
    }

    /**
     * Hashes the raw bytes; an empty array still yields a 32-character digest, and only a missing
     * MD5 provider returns null.
     */
    public static String md5OfBytes(byte[] s) {
        MessageDigest messageDigest = null;
        try {
            messageDigest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            Logger2.getInstance().e(TAG, "Exception is " + e);
            return null;
        }
        messageDigest.update(s);
        byte[] digest = messageDigest.digest();
        return toHexString(digest);
    }

    public static String toHexString(byte[] s) {
        char hexDigits[] = {
                '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
                'a', 'b', 'c', 'd', 'e', 'f'
        };
        // 用字节表示就是 16 个字节
        // 每个字节用 16 进制表示的话，使用两个字符，
        // 所以表示成 16 进制需要 32 个字符
        char resultCharArray[] = new char[s.length * 2];
        // 表示转换结果中对应的字符位置
        int k = 0;
        // Example: byte 0xAB is -85, which widens to the int 0xFFFFFFAB, so shifting and masking
        // leave 0xA, giving 'a', and the low nibble gives 'b'.
        for (byte byte0 : s) {
            // 取字节中高 4 位的数字转换
            // >>> 为逻辑右移，将符号位一起右移
            resultCharArray[k++] = hexDigits[byte0 >>> 4 & 0xf];
            // 取字节中低 4 位的数字转换
            resultCharArray[k++] = hexDigits[byte0 & 0xf];
        }
        return new String(resultCharArray);

    }
}
