/*
 * Static helpers encrypt bytes with AES-CBC and with an embedded RSA public key, caching the AES
 * key and both ciphers in static fields shared by all callers. getAesKey makes a random 128-bit
 * key once; aesEncrypt encrypts under a given key and the fixed IV; rsaEncrypt encrypts in blocks
 * with the key from loadPublicKey. A failure sets the cached object back to null so the next call
 * rebuilds it.
 */
package com.dalveren.react_lib.core;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

public class CryptoUtils2 {

    /**
     * Largest plaintext one PKCS#1 v1.5 RSA block can hold for a 128-byte modulus: 128 minus the
     * 11 bytes of padding overhead.
     */
    public static final int RSA_BLOCK_SIZE = 117;
    public static final String PUBLIC_KEY_BASE64 =
            "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCsLUQ7epavzOIV23PDQYffX//p\n"
            + "8kN7NVoKww/HgJgeUnn8TE4pUsOl5NPdKZvnZwFPqw1Q3kAc/nrm1rg5+0efPXu2\n"
            + "xCs6O7gaVdNXx+Ct/6+P4BxstrUi1Y5pI5Rcx+1bdHdAMuyohBNLfInMtknoqo25\n"
            + "SPX3LizS23HsbDt9JQIDAQAB";

    /**
     * Sixteen bytes, the AES block size a CBC IV must have; every aesEncrypt call uses this same
     * IV.
     */
    public static final byte[] IV = "0000000000000000".getBytes();
    public static SecretKey aesKey;

    public static Cipher aesCipher;
    public static Cipher rsaCipher;

    public CryptoUtils2() {
    }

    public static byte[] aesEncrypt(SecretKey mAESSecretKey, byte[] data) {
        byte[] aesEncrypted = new byte[0];
        AlgorithmParameterSpec iv = new IvParameterSpec(IV);
        try {
            if (aesCipher == null) {
                aesCipher = Cipher.getInstance("AES/CBC/PKCS5PADDING");
            }
            aesCipher.init(Cipher.ENCRYPT_MODE, mAESSecretKey, iv);
            aesEncrypted = aesCipher.doFinal(data);
        } catch (Exception e) {
            // Lets the next call create a fresh cipher before the failure surfaces as an unchecked
            // exception.
            aesCipher = null;
            throw new IllegalStateException("AES encryption failed", e);
        }

        return aesEncrypted;
    }

    public static byte[] rsaEncrypt(byte[] data) {
        byte[] rsaEncrypted = new byte[0];
        ByteArrayOutputStream bout = new ByteArrayOutputStream();
        if (rsaCipher == null) {
            try {
                rsaCipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
                rsaCipher.init(Cipher.ENCRYPT_MODE, loadPublicKey());
            } catch (Exception e) {
                rsaCipher = null;
            }
        }
        byte[] tempData = null;
        try {
            int length = data.length;
            int offSet = 0;
            // Encrypt in chunks of at most RSA_BLOCK_SIZE bytes.
            for (int i = 0; length - offSet > 0; offSet = i * RSA_BLOCK_SIZE) {
                if (length - offSet > RSA_BLOCK_SIZE) {
                    tempData = rsaCipher.doFinal(data, offSet, RSA_BLOCK_SIZE);
                } else {
                    tempData = rsaCipher.doFinal(data, offSet, length - offSet);
                }
                bout.write(tempData, 0, tempData.length);
                i++;
            }
            rsaEncrypted = bout.toByteArray();
        } catch (Exception e) {
            // Any failure, including a cipher left null by failed setup, returns an empty array
            // instead of partial output.
            rsaCipher = null;
        } finally {
            try {
                bout.close();
            } catch (Exception e) {
                rsaCipher = null;
            }
        }

        return rsaEncrypted;
    }

    public static SecretKey getAesKey() {
        // Cached after the first success; a failed generation returns null and is retried on the
        // next call.
        if (aesKey == null) {
            try {
                KeyGenerator keyGenerator = KeyGenerator.getInstance("AES");
                SecureRandom secureRandom = new SecureRandom();
                keyGenerator.init(128, secureRandom);
                aesKey = keyGenerator.generateKey();
            } catch (Exception e) {
                aesKey = null;
            }
        }

        return aesKey;
    }

    public static PublicKey loadPublicKey() throws IOException, InvalidKeySpecException,
            NoSuchAlgorithmException {
        // Decodes the embedded Base64 text into X.509 SubjectPublicKeyInfo bytes, from which
        // KeyFactory builds the RSA key.
        byte[] data = android.util.Base64.decode(PUBLIC_KEY_BASE64, android.util.Base64.DEFAULT);
        X509EncodedKeySpec spec = new X509EncodedKeySpec(data);
        KeyFactory fact = KeyFactory.getInstance("RSA");
        return fact.generatePublic(spec);
    }
}
