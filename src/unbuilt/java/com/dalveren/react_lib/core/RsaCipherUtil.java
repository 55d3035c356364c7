/*
 * Static RSA helpers. Keys arrive as text decoded by AppIdCodec.codec: public keys in X.509
 * encoding and private keys in PKCS#8. Ciphertext also travels as text in the same codec. Each
 * call parses its key and creates a new Cipher, so calls share no state. Text encrypted with one
 * key of a pair is decrypted with the other key.
 */
package com.dalveren.react_lib.core;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

@Deprecated
public class RsaCipherUtil {

    public static PublicKey parsePublicKey(String str) throws Exception {
        byte[] buffer = AppIdCodec.codec.decode(str, 0);

        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(buffer);
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        return keyFactory.generatePublic(keySpec);
    }

    public static String decryptByPrivateKey(String str, String privateK) throws Exception {
        PrivateKey privateKey = parsePrivateKey(privateK);

        // "RSA" without a mode or padding leaves both to the provider's default, so both ends need
        // the same default.
        Cipher cipher = Cipher.getInstance("RSA");
        cipher.init(Cipher.DECRYPT_MODE, privateKey);

        // One doFinal handles a single RSA block, and longer input throws. new String uses the
        // platform default charset.
        byte[] buffer = cipher.doFinal(AppIdCodec.codec.decode(str, 0));

        return new String(buffer);
    }

    public static String decryptByPublicKey(String str, String publicK) throws Exception {
        PublicKey publicKey = parsePublicKey(publicK);

        Cipher cipher = Cipher.getInstance("RSA");
        cipher.init(Cipher.DECRYPT_MODE, publicKey);

        byte[] buffer = cipher.doFinal(AppIdCodec.codec.decode(str, 0));

        return new String(buffer);
    }

    public static String encryptByPrivateKey(String str, String privateK) throws Exception {
        PrivateKey privateKey = parsePrivateKey(privateK);

        Cipher cipher = Cipher.getInstance("RSA");
        cipher.init(Cipher.ENCRYPT_MODE, privateKey);

        // getBytes uses the platform default charset. Plaintext must fit in one padded RSA block,
        // or doFinal throws.
        byte[] buffer = cipher.doFinal(str.getBytes());

        return AppIdCodec.codec.encode(buffer, 0);
    }

    public static String encryptByPublicKey(String str, String publicK) throws Exception {
        PublicKey publicKey = parsePublicKey(publicK);

        Cipher cipher = Cipher.getInstance("RSA");
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);

        byte[] buffer = cipher.doFinal(str.getBytes());

        return AppIdCodec.codec.encode(buffer, 0);
    }

    public static PrivateKey parsePrivateKey(String str) throws Exception {
        byte[] buffer = AppIdCodec.codec.decode(str, 0);
        PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(buffer);
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        return keyFactory.generatePrivate(keySpec);
    }
}
