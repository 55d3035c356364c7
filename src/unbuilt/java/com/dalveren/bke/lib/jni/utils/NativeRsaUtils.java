/*
 * Declares native methods from the sdkutils library and parses public keys in Java.
 * encryptWithPublicKey decodes a key string into an RSA PublicKey and passes it with the data to
 * the native uvwuvww. The static block loads the library before any native method is used, guarded
 * by SecurityNative's shared flag.
 */
package com.dalveren.bke.lib.jni.utils;

import com.dalveren.bke.lib.jni.SecurityNative;
import com.dalveren.react_lib.core.CryptoUtils;
import com.dalveren.react_lib.core.NativeLibLoader;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

public class NativeRsaUtils {
    public static final String TAG = "NativeEncryptUtils";
    public static final String ALGORITHM = "RSA";
    static {
        // Loads sdkutils only when SecurityNative's flag is still false, then sets it, so other
        // code reading the same flag skips its own load.
        if (!SecurityNative.libraryLoaded) {
            NativeLibLoader.loadLibrary("sdkutils");
            SecurityNative.libraryLoaded = true;
        }
    }

    /**
     * CryptoUtils.decode turns the string into bytes, which must be an X.509 SubjectPublicKeyInfo
     * encoding. generatePublic throws InvalidKeySpecException if they are not a valid RSA key, and
     * every failure propagates.
     */
    public static PublicKey parsePublicKey(String publicKeyStr) throws Exception {
        byte[] keyBytes = CryptoUtils.decode(publicKeyStr);
        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(keyBytes);
        KeyFactory keyFactory = KeyFactory.getInstance(ALGORITHM);
        return keyFactory.generatePublic(keySpec);
    }

    /**
     * Any parsing failure is thrown before native code runs; on success the native method's byte
     * array is returned unchanged.
     */
    public static byte[] encryptWithPublicKey(byte[] data, String base64PublicKey) throws Exception {
        PublicKey publicKey = parsePublicKey(base64PublicKey);
        return uvwuvww(data, publicKey);
    }

    public static native byte[] uvwuvww(byte[] data, PublicKey key) ;
    public static native byte[] uvwuvvv(byte[] hash, byte[] pubKey, byte[] secretBytes);
    public static native byte[] uvwuvvw(byte[] input, byte[] instruction);
    public static native byte[] uvwuvwu(byte[] keyData, byte[] pubKey, byte[] signatureFlag);
}
