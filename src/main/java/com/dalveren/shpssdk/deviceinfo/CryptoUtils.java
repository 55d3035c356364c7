/*
 * Provides hex and Base64 helpers, digest hashing, a block-cipher encrypt/decrypt pair and two key
 * utilities, with algorithm, charset and transformation names supplied by XorHexCodec. hashString
 * goes through hashBytes, and both it and getPublicKeyHash render digests with toHex. encrypt and
 * decrypt derive key and IV the same way from one Base64 key. The hashing helpers swallow failures
 * and return an empty string, decodeWithKeyChar returns null, and the cipher methods throw their
 * checked exceptions.
 */
package com.dalveren.shpssdk.deviceinfo;

import android.text.TextUtils;
import android.util.Base64;

import com.dalveren.shpssdk.codec.XorHexCodec;

import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.X509Certificate;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtils {
    public static String toHex(byte[] buf) {
        StringBuffer result = new StringBuffer();
        for (int i = 0; i < buf.length; i++) {
            // Bytes are signed, so negatives are shifted into 0..255: -1 becomes 255 and prints as
            // ff.
            int half = buf[i];
            if (half < 0) {
                half += 256;
            }
            // Values below 16 give a single hex digit, so the codec-supplied string is appended
            // ahead of it; 10, for example, gets that prefix before a.
            if (half < 16) {
                result.append(XorHexCodec.decodeXor("", ""));
            }
            result.append(Integer.toHexString(half));
        }
        return result.toString().toLowerCase();
    }

    public static byte[] base64Decode(String s) {
        byte[] decodebuf = Base64.decode(s, Base64.DEFAULT);
        return decodebuf;
    }

    /**
     * Hashes the certificate's encoded public key without its first 24 bytes. A null certificate,
     * a null encoding or an encoding of 24 bytes or fewer gives an empty string.
     */
    public static String getPublicKeyHash(X509Certificate cert) {
        if (cert == null) {
            return "";
        }
        byte[] key = cert.getPublicKey().getEncoded();
        if (key == null) {
            return "";
        }
        if (key.length < 25) {
            return "";
        }
        // Copies bytes 24 onward, so a 294-byte encoding yields 270 bytes to hash.
        byte[] buf = new byte[key.length - 24];
        int idx = 0;
        for (int i = 24; i < key.length; i++) {
            buf[idx++] = key[i];
        }
        MessageDigest digest;
        try {
            // An unknown algorithm name from the codec lands in the catch and yields an empty
            // string.
            digest = MessageDigest.getInstance(XorHexCodec.decodeXor("", ""));
            digest.update(buf);
        } catch (Throwable ignore) {
            return "";
        }
        byte[] mdBytes = digest.digest();
        String mdString = toHex(mdBytes);
        return mdString;
    }

    /**
     * Null or empty input returns an empty string without hashing. Otherwise the text is encoded
     * in the codec-named charset and passed to hashBytes, and an unsupported charset is printed
     * and also gives an empty string.
     */
    public static String hashString(String s) {
        if (!TextUtils.isEmpty(s)) {
            try {
                byte[] buf = s.getBytes(XorHexCodec.decodeXor("", ""));
                return hashBytes(buf);

            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
        return "";
    }

    /**
     * An empty argument returns an empty string. Cipher errors propagate to the caller, and the
     * decrypted bytes are read as UTF-8.
     */
    public static String decrypt(String pure_data, String pure_key) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        if (TextUtils.isEmpty(pure_data) || TextUtils.isEmpty(pure_key)) {
            return "";
        }
        // 解码key
        byte[] raw_key = CryptoUtils.base64Decode(pure_key);
        SecretKeySpec secretKeySpec = new SecretKeySpec(raw_key, XorHexCodec.decodeXor("", ""));
        // 解码data
        byte[] encrypted = CryptoUtils.base64Decode(pure_data);
        // The IV is the first half of the raw key bytes, so a 32-byte key gives a 16-byte IV.
        // encrypt derives it the same way, so both sides need only the one key.
        byte[] ivBytes = new byte[raw_key.length / 2];
        System.arraycopy(raw_key, 0, ivBytes, 0, raw_key.length / 2);
        IvParameterSpec ivParameterSpec = new IvParameterSpec(ivBytes);
        Cipher cipher = Cipher.getInstance(XorHexCodec.decodeXor("", ""));
        cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, ivParameterSpec);
        byte[] decrypted = cipher.doFinal(encrypted);
        return new String(decrypted, StandardCharsets.UTF_8);
    }

    /**
     * Returns null, not an empty string, when Base64 decoding fails or index lies outside the
     * codec key string.
     */
    public static String decodeWithKeyChar(String pure_data, int index) {
        try {
            String key_str = XorHexCodec.decodeXor("", "");
            byte[] enc_buf = Base64.decode(pure_data, Base64.NO_WRAP);
            int len = enc_buf.length;
            char key = key_str.charAt(index);
            // Undoes a chained XOR from the last byte backward, so each byte is XORed with a
            // predecessor that is still unchanged. Encoded [k^a, k^a^b] becomes [k^a, b], and
            // XORing the first byte with the key char then gives [a, b].
            for (int i = len - 1; i > 0; i--) {
                enc_buf[i] = (byte) ((enc_buf[i] ^ enc_buf[i - 1]));
            }
            // Only the low eight bits of the key character survive the byte cast.
            enc_buf[0] = (byte) ((enc_buf[0] ^ key));
            return new String(enc_buf, XorHexCodec.decodeXor("", ""));
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return null;
    }

    /**
     * Returns exactly length characters, truncating a longer key or cycling subKey onto a shorter
     * one: key abc, subKey xy and length 7 give abcxyxy. A null or empty key returns null, and
     * length 0 gives an empty array.
     */
    public static byte[] padKey(String key, String subKey, int length) {
        String rest;
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        int keyLen = key.length();
        if (keyLen >= length) {
            rest = key.substring(0, length);
        } else {
            if (TextUtils.isEmpty(subKey)) {
                // An empty subKey is replaced from the codec before its length is used as the
                // modulus.
                subKey = XorHexCodec.decodeXor("", "");
            }
            int subKeyLen = subKey.length();
            StringBuilder buf = new StringBuilder(key);
            for (int i = key.length(), j = 0; i < length; i++, j = ((j + 1)) % subKeyLen) {
                buf.append(subKey.charAt(j));
            }
            rest = buf.toString();
        }
        // Lengths are counted in chars, but getBytes uses the platform default charset, so
        // non-ASCII keys can produce more than length bytes.
        return rest.getBytes();
    }

    /**
     * Any failure, including a null array or an unknown algorithm, is printed and yields an empty
     * string.
     */
    public static String hashBytes(byte[] buf) {
        try {
            MessageDigest digest = MessageDigest.getInstance(XorHexCodec.decodeXor("", ""));
            digest.update(buf);
            byte[] mdBytes = digest.digest();
            String mdString = toHex(mdBytes);
            return mdString;
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return "";
    }

    public static String base64Encode(byte[] data) {
        // NO_WRAP keeps the output on one line with no trailing newline.
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    /**
     * Mirrors decrypt with the same Base64 key, half-key IV and cipher setup, using UTF-8
     * plaintext and Base64 output. Empty arguments return an empty string.
     */
    public static String encrypt(String text, String pure_key) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(pure_key)) {
            return "";
        }
        byte[] raw_key = CryptoUtils.base64Decode(pure_key);
        SecretKeySpec secretKeySpec = new SecretKeySpec(raw_key, XorHexCodec.decodeXor("", ""));
        byte[] originalData = text.getBytes(StandardCharsets.UTF_8);
        byte[] iv = new byte[raw_key.length / 2];
        System.arraycopy(raw_key, 0, iv, 0, raw_key.length / 2);
        IvParameterSpec ivParameterSpec = new IvParameterSpec(iv);
        Cipher cipher = Cipher.getInstance(XorHexCodec.decodeXor("", ""));
        cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, ivParameterSpec);
        byte[] encrypted = cipher.doFinal(originalData);
        return CryptoUtils.base64Encode(encrypted);
    }
}
