/*
 * Decrypts Base64-encoded strings with a key derived once in the constructor from four Base64
 * inputs, returning a caller-given fallback when decryption fails.
 */
package com.dalveren.react_lib.core;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.SecretKey;

public class CryptoStringDecoder implements StringTransformer2 {
    public SecretKey key;

    public CryptoStringDecoder(String key, String salt, String iv, String digest) throws InvalidKeySpecException, NoSuchAlgorithmException, IllegalArgumentException {
        if (key == null || salt == null || iv == null || digest == null) {
            // If any input is null, key stays null and transform hands back its source unchanged.
            return;
        }
        // All four arguments are Base64-decoded before derivation, so malformed input can surface
        // here as IllegalArgumentException; a fixed 5000 is passed to deriveKey.
        this.key = CryptoUtils.deriveKey(
                Base64Utils2.decode(key),
                Base64Utils2.decode(salt), Base64Utils2.decode(iv),
                Base64Utils2.decode(digest), 5000);
    }

    @Override
    public String transform(String src, String alt) {
        if (key == null) {
            return src;
        }
        try {
            return new String(CryptoUtils.decrypt(
                    key, Base64Utils2.decode(src)), "UTF-8");
        } catch (UnsupportedEncodingException | GeneralSecurityException | IllegalArgumentException e) {
            // Bad Base64, a cipher failure or an encoding error yields alt instead of propagating.
            return alt;
        }
    }
}
