/*
 * Hashing and RSA signature helpers. sha256Hex hashes a UTF-8 string to lowercase hex.
 * verifySignature parses a Base64 X.509 public key, checks a hex-encoded SHA256withRSA signature
 * over the UTF-8 content, and returns false on any exception after logging it.
 */
package com.dalveren.react_lib.core;

import android.util.Base64;

import androidx.annotation.RequiresApi;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

public class RsaSignatureUtil {
    public static String SIGNATURE_ALGORITHM = "SHA256withRSA";

    public static String sha256Hex(String strParam) {
        String res = "";
        byte[] bs;
        MessageDigest messageDigest;
        try {
            bs = strParam.getBytes("UTF-8");
            messageDigest = MessageDigest.getInstance("SHA-256");
        } catch (Exception e) {
            AdapterCore.getLogHandler().w("MAIN", "sha256 error :" + e.toString());
            // On failure, the result is an empty string rather than an exception.
            return res;
        }
        messageDigest.update(bs);
        return bytesToHex(messageDigest.digest());
    }

    public static String bytesToHex(byte[] bytes) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < bytes.length; i++) {
            int val = bytes[i];
            // Java bytes are signed, so -1 becomes 255; padding then gives "ff", and 10 gives
            // "0a".
            if (val < 0) {
                val += 256;
            }
            if (val < 16) {
                sb.append("0");
            }
            sb.append(Integer.toHexString(val));
        }
        return sb.toString().toLowerCase();
    }

    @RequiresApi(api = 19)
    public static boolean verifySignature(String mainJsContent, String signature, String publicKey) {
        try {
            Signature signature2 = Signature.getInstance(SIGNATURE_ALGORITHM);
            signature2.initVerify(parsePublicKey(publicKey));
            signature2.update(mainJsContent.getBytes(StandardCharsets.UTF_8));
            // The hex signature goes to bytes, to Base64, and back to bytes before verification.
            return signature2.verify(Base64.decode(hexToBase64(signature), 0));
        } catch (Exception e) {
            AdapterCore.getLogHandler().w("ReactUpdateManager", "verify signature error:", e);
            e.printStackTrace();
            return false;
        }
    }

    public static PublicKey parsePublicKey(String publicKey) throws Exception {
        return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(decodeBase64(publicKey)));
    }

    public static byte[] decodeBase64(String input) throws Exception {
        return Base64Util.decode(input, 0);
    }

    @RequiresApi(api = 19)
    public static String hexToBase64(String hexEncodedStr) throws Exception {
        return encodeBase64(hexToBytes(hexEncodedStr));
    }

    @RequiresApi(api = 19)
    public static String encodeBase64(byte[] input) throws Exception {
        return Base64Util.encodeToString(input, 2);
    }

    public static byte[] hexToBytes(String input) {
        // An odd-length input drops its last character, so "abc" yields one byte. Non-hex pairs
        // throw NumberFormatException.
        int len = input.length() / 2;
        byte[] bytes = new byte[len];
        for (int i = 0; i < len; i++) {
            // Parsing "ff" gives 255, and byteValue narrows it to -1.
            bytes[i] = Integer.valueOf(input.substring(i * 2, (i * 2) + 2), 16).byteValue();
        }
        return bytes;
    }
}
