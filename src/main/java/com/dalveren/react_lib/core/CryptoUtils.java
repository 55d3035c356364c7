package com.dalveren.react_lib.core;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * Body encryption of the network layer: a fresh text AES key per request, the body encrypted with
 * it (Base64 out), and the key itself sealed with the server's RSA public key.
 */
public final class CryptoUtils {

    private static final String KEY_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final int AES_KEY_LENGTH = 16;
    private static final SecureRandom RANDOM = new SecureRandom();

    private CryptoUtils() {
    }

    public static String generateAesKey() {
        StringBuilder key = new StringBuilder(AES_KEY_LENGTH);
        for (int i = 0; i < AES_KEY_LENGTH; i++) {
            key.append(KEY_CHARS.charAt(RANDOM.nextInt(KEY_CHARS.length())));
        }
        return key.toString();
    }

    /** A one-time value for a request made at time: the time followed by 16 random characters. */
    public static String generateNonce(long time) {
        return time + generateAesKey();
    }

    public static String encryptAes(String plainText, String key, String transformation) throws Exception {
        Cipher cipher = AppIdCodec.initCipher(Cipher.ENCRYPT_MODE, key, transformation);
        return Base64.encodeToString(cipher.doFinal(plainText.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }

    public static String decrypt(String cipherText, String key, String transformation) throws Exception {
        return AppIdCodec.decrypt(cipherText, key, transformation);
    }

    /**
     * The public key is Base64 of an X.509 RSA key; the result is Base64.
     */
    public static String encryptWithPublicKey(String data, String publicKey) throws Exception {
        PublicKey key = KeyFactory.getInstance("RSA")
                .generatePublic(new X509EncodedKeySpec(Base64.decode(publicKey, Base64.NO_WRAP)));
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        return Base64.encodeToString(cipher.doFinal(data.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }
}
