package com.dalveren.react_lib.core;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Codec helpers of the network layer.
 */
public class AppIdCodec {

    /**
     * Decrypts a Base64 cipher text with a text AES key (its UTF-8 bytes) under the given
     * transformation; CBC modes use the key's first 16 bytes as IV.
     */
    public static String decrypt(String cipherText, String key, String transformation) throws Exception {
        Cipher cipher = initCipher(Cipher.DECRYPT_MODE, key, transformation);
        byte[] plain = cipher.doFinal(Base64.decode(cipherText, Base64.NO_WRAP));
        return new String(plain, StandardCharsets.UTF_8);
    }

    static Cipher initCipher(int mode, String key, String transformation) throws Exception {
        byte[] keyBytes = key.getBytes(StandardCharsets.UTF_8);
        Cipher cipher = Cipher.getInstance(transformation);
        SecretKeySpec keySpec = new SecretKeySpec(keyBytes, "AES");
        if (transformation.contains("/CBC/")) {
            cipher.init(mode, keySpec, new IvParameterSpec(Arrays.copyOf(keyBytes, 16)));
        } else {
            cipher.init(mode, keySpec);
        }
        return cipher;
    }

    /**
     * Hex text (either case) to bytes.
     */
    public static byte[] decodeHex(String hex) {
        int length = hex.length() / 2;
        byte[] bytes = new byte[length];
        for (int i = 0; i < length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }

    /**
     * The SHA-256 digest of the text's UTF-8 bytes as lower-case hex (64 characters): the form the
     * AES keys take (BkeKeyManager reads it back with decodeHex, a 32-byte key and its first half
     * as IV). Null gives null.
     */
    public static String encode(String text) {
        if (text == null) {
            return null;
        }
        try {
            byte[] digest = java.security.MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            return null;
        }
    }

    /** A request time (epoch millis) as the request random of the PIN/password envelopes: yyyyMMddHHmmssSSS, UTC. */
    public static String formatTimestamp(long millis) {
        java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("yyyyMMddHHmmssSSS", java.util.Locale.US);
        format.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
        return format.format(new java.util.Date(millis));
    }

    /**
     * The app id as the config requests send it. The id is kept as written: no hidden text is
     * decoded here.
     */
    public static String decode(String appId) {
        return appId;
    }

    /** A new random AES-256 key as text: 32 letters and digits. */
    public static String generateKey() {
        String chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
        java.security.SecureRandom random = new java.security.SecureRandom();
        StringBuilder key = new StringBuilder(32);
        for (int i = 0; i < 32; i++) {
            key.append(chars.charAt(random.nextInt(chars.length())));
        }
        return key.toString();
    }

    /** AES (CBC, PKCS5) of the text under a text key, as Base64: the reverse of decrypt. */
    public static String encrypt(String plainText, String key) throws Exception {
        Cipher cipher = initCipher(Cipher.ENCRYPT_MODE, key, "AES/CBC/PKCS5Padding");
        return Base64.encodeToString(cipher.doFinal(plainText.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }
}
