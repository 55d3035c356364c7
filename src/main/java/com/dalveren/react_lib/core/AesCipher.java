package com.dalveren.react_lib.core;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES and RSA primitives over raw bytes. Failures return null (callers treat a null result as a
 * failed step).
 */
public final class AesCipher {

    private AesCipher() {
    }

    private static byte[] aes(int mode, String transformation, byte[] data, byte[] key, byte[] iv) {
        try {
            Cipher cipher = Cipher.getInstance(transformation);
            cipher.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
            return cipher.doFinal(data);
        } catch (Exception e) {
            AdapterCore.getLogHandler().e("AesCipher", "aes failed: " + e);
            return null;
        }
    }

    public static byte[] encrypt(byte[] data, byte[] key, byte[] iv) {
        return aes(Cipher.ENCRYPT_MODE, "AES/CBC/PKCS5Padding", data, key, iv);
    }

    public static byte[] decrypt(byte[] data, byte[] key, byte[] iv) {
        return aes(Cipher.DECRYPT_MODE, "AES/CBC/PKCS5Padding", data, key, iv);
    }

    /**
     * Counter mode: the same call encrypts and decrypts.
     */
    public static byte[] transform(byte[] data, byte[] key, byte[] iv) {
        return aes(Cipher.ENCRYPT_MODE, "AES/CTR/NoPadding", data, key, iv);
    }

    public static byte[] wrapKey(byte[] wrapKey, byte[] key) {
        try {
            Cipher cipher = Cipher.getInstance("AESWrap");
            cipher.init(Cipher.WRAP_MODE, new SecretKeySpec(wrapKey, "AES"));
            return cipher.wrap(new SecretKeySpec(key, "AES"));
        } catch (Exception e) {
            AdapterCore.getLogHandler().e("AesCipher", "wrap failed: " + e);
            return null;
        }
    }

    public static byte[] encryptWithPublicKey(byte[] data, PublicKey publicKey) {
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            return cipher.doFinal(data);
        } catch (Exception e) {
            AdapterCore.getLogHandler().e("AesCipher", "rsa failed: " + e);
            return null;
        }
    }

    public static byte[] encryptWithPublicKey(byte[] data, String publicKey) throws Exception {
        return encryptWithPublicKey(data, loadPublicKey(publicKey));
    }

    /**
     * Base64 of an X.509 RSA public key.
     */
    public static PublicKey loadPublicKey(String keyString) throws Exception {
        return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.decode(keyString, Base64.NO_WRAP)));
    }
}
