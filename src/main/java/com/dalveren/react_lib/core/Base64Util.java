package com.dalveren.react_lib.core;

import android.util.Base64;

/**
 * Base64 text of keys and signatures (no line breaks).
 */
public final class Base64Util {

    private Base64Util() {
    }

    public static byte[] decode(String text) {
        return Base64.decode(text, Base64.NO_WRAP);
    }

    public static byte[] decode(String text, int flags) {
        return Base64.decode(text, flags);
    }

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static String encodeToString(byte[] data, int flags) {
        return Base64.encodeToString(data, flags);
    }

    /** A new RSA key pair of the given size: "RSAPublicKey" (X.509) and "RSAPrivateKey" (PKCS#8), Base64. */
    public static java.util.Map<String, String> generateRsaKeys(int keySize) throws java.security.GeneralSecurityException {
        java.security.KeyPairGenerator generator = java.security.KeyPairGenerator.getInstance("RSA");
        generator.initialize(keySize);
        java.security.KeyPair pair = generator.generateKeyPair();
        java.util.Map<String, String> keys = new java.util.HashMap<>();
        keys.put("RSAPublicKey", encode(pair.getPublic().getEncoded()));
        keys.put("RSAPrivateKey", encode(pair.getPrivate().getEncoded()));
        return keys;
    }

    /** SHA256withRSA signature of the UTF-8 data with a Base64 PKCS#8 private key, Base64; "" on failure. */
    public static String sign(String data, String privateKey) {
        try {
            java.security.Signature signature = java.security.Signature.getInstance("SHA256withRSA");
            signature.initSign(java.security.KeyFactory.getInstance("RSA").generatePrivate(new java.security.spec.PKCS8EncodedKeySpec(decode(privateKey))));
            signature.update(data.getBytes(java.nio.charset.StandardCharsets.UTF_8));
            return encode(signature.sign());
        } catch (Exception e) {
            return "";
        }
    }
}
