/*
 * Computes MD5 and SHA-256 digests of strings, byte arrays and JPEG-compressed bitmaps, and
 * returns them as lowercase hex strings built by bytesToHex. Strings are hashed by their UTF-8
 * bytes. Failures are logged, and the hashing methods return null. Two Android helpers also check
 * whether a package is installed and whether a permission is granted.
 */
package com.dalveren.react_lib.core;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class HashUtils {

    public static final String TAG = "SecurityHelper";
    public static final String UTF8_NAME = "UTF-8";

    /**
     * Convert string to hex string
     */
    public static String toHex(String s) {
        String hexString = null;
        try {
            // On an encoding failure the method logs it and returns null.
            hexString = bytesToHex(s.getBytes(UTF8_NAME));
        } catch (UnsupportedEncodingException e) {
            AdapterCore.getLogHandler().e(TAG, "toHex Exception:", e);
        }

        return hexString;
    }

    public static char[] HEX_DIGITS = {'0', '1', '2', '3', '4',
            '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    /**
     * Convert byte array to hex string
     */
    public static String bytesToHex(byte[] bytes) {
        char[] chars = new char[bytes.length * 2];
        int i = 0;
        for (byte b : bytes) {
            // The byte is sign-extended to an int, but masking with 0xf keeps only one nibble. For
            // example, byte 0xAB (-85) gives 0xA for the high nibble and 0xB for the low one, so
            // it is written as "ab".
            chars[i++] = HEX_DIGITS[(b >>> 4) & 0xf];
            chars[i++] = HEX_DIGITS[b & 0xf];
        }
        return new String(chars);
    }

    public static String bitmapMd5(@Nullable Bitmap bmp) {
        if (bmp == null) {
            // A null bitmap gives this fixed marker string instead of a digest.
            return "null_bitmap";
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // The hash covers the bytes of a JPEG at quality 100, not the raw pixels. Equal images
        // therefore hash equal only if they compress to the same bytes.
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        return md5Bytes(baos.toByteArray());
    }

    public static String md5(String data) {
        MessageDigest messageDigest = null;
        try {
            messageDigest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException ex) {
            AdapterCore.getLogHandler().e(TAG, "NoSuchAlgorithmException:", ex);
            return null;
        }
        try {
            messageDigest.update(data.getBytes(UTF8_NAME));
        } catch (UnsupportedEncodingException ex) {
            AdapterCore.getLogHandler().e(TAG, "md5 error :" + ex.toString());
            return null;
        }
        byte[] bytes = messageDigest.digest();
        return bytesToHex(bytes);
    }

    // md5 under the name its callers use.
    public static String getMd5(String data) {
        return md5(data);
    }

    public static String md5Bytes(byte[] buff) {
        MessageDigest messageDigest = null;
        try {
            messageDigest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            AdapterCore.getLogHandler().e(TAG, "Exception:", e);
            return null;
        }
        messageDigest.update(buff);
        return bytesToHex(messageDigest.digest());
    }

    public static String sha256(String data) {
        String result;
        try {
            byte[] str = data.getBytes(UTF8_NAME);
            MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
            messageDigest.update(str);
            byte[] digesta = messageDigest.digest();
            result = bytesToHex(digesta);
        } catch (Exception ex) {
            AdapterCore.getLogHandler().e(TAG, "sha256 Exception:", ex);
            return null;
        }
        return result;
    }

    public static String sha256OfMd5(String data) {
        // If md5 returns null, sha256 catches the resulting exception and also returns null.
        return sha256(md5(data));
    }

    /** Whether an app with this package name is installed. */
    public static boolean isPackageInstalled(android.content.Context context, String packageName) {
        // getPackageInfo throws NameNotFoundException for an unknown package. That exception is
        // turned into false.
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * True only when ContextCompat reports PERMISSION_GRANTED for this context.
     */
    public static boolean hasPermission(android.content.Context context, String permission) {
        return androidx.core.content.ContextCompat.checkSelfPermission(context, permission)
                == android.content.pm.PackageManager.PERMISSION_GRANTED;
    }
}
