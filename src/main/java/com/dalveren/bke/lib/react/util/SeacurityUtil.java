/*
 * Verifies SHA256withRSA signatures and computes SHA-256 hex digests. verify takes the public key
 * as Base64 of an X.509-encoded key and the signature as hex, which it turns into bytes through a
 * Base64 round trip before checking.
 */
package com.dalveren.bke.lib.react.util;

import android.util.Base64;

import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.Base64Util;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

public class SeacurityUtil {

  private static String algorithm = "SHA256withRSA";

  /**
   * Writes each byte as two lowercase hex digits, e.g. {0x0A, (byte) 0xFF} gives "0aff"; the 0xFF
   * mask maps negative bytes to 128 to 255.
   */
  public static String bytesToHex(byte[] hash) {
    StringBuffer sb = new StringBuffer();
    for (int i = 0; i < hash.length; i++) {
      int token = hash[i] & 0xFF;
      if (token < 0) {
        token += 256;
      }
      if (token < 16) {
        sb.append("0");
      }
      sb.append(Integer.toHexString(token));
    }
    return sb.toString().toLowerCase();
  }

  public static PublicKey getPublicKey(String publicKeyInString) throws Exception {
    byte[] encoded = decryptBASE64(publicKeyInString);
    X509EncodedKeySpec keySpec = new X509EncodedKeySpec(encoded);
    PublicKey publicKey = KeyFactory.getInstance("RSA").generatePublic(keySpec);
    return publicKey;
  }

  /**
   * Reads two characters per byte, e.g. "0aff" gives {10, -1}, since 255 cast to byte is -1; an
   * odd trailing character is dropped and a non-hex pair throws NumberFormatException.
   */
  private static byte[] hexToByte(String hex) {
    int m = 0, n = 0;
    int byteLen = hex.length() / 2;
    byte[] ret = new byte[byteLen];
    for (int i = 0; i < byteLen; i++) {
      m = i * 2 + 1;
      n = m + 1;
      int intVal = Integer.valueOf(hex.substring(i * 2, m) + hex.substring(m, n), 16)
          .intValue();
      ret[i] = Byte.valueOf((byte) intVal);
    }
    return ret;
  }

  /**
   * Returns 64 hex characters for the UTF-8 bytes of message, or "" after logging if hashing
   * throws.
   */
  public static String sha256(String message) {
    byte[] hash;
    try {
      hash = message.getBytes("UTF-8");
      MessageDigest md = MessageDigest.getInstance("SHA-256");
      md.update(hash);
      hash = md.digest();
    } catch (Exception e) {
      AdapterCore.getLogHandler().w("MAIN", "sha256 error :" + e.toString());
      return "";
    }
    return bytesToHex(hash);
  }

  /**
   * Any failure, such as bad key, hex or Base64 text or an unknown algorithm, is logged and
   * returns false, the same result as a signature that does not match.
   */
  public static boolean verify(String message, String signStr, String publicKeyInString) {
    try {
      Signature signature = Signature.getInstance(algorithm);
      signature.initVerify(getPublicKey(publicKeyInString));
      signature.update(message.getBytes(StandardCharsets.UTF_8));
      return signature.verify(Base64.decode(getBase64FromHEX(signStr), Base64.DEFAULT));
    } catch (Exception e) {
      AdapterCore.getLogHandler().w("ReactUpdateManager", "verify signature error:", e);
      e.printStackTrace();
    }
    return false;
  }

  public static byte[] decryptBASE64(String key) throws Exception {
    return Base64Util.decode(key, Base64.DEFAULT);
  }

  public static String encryptBASE64(byte[] key) throws Exception {
    return Base64Util.encodeToString(key, Base64.NO_WRAP);
  }

  public static String getBase64FromHEX(String data) throws Exception {
    return encryptBASE64(hexToByte(data));
  }
}
