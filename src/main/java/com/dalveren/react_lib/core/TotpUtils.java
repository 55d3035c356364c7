/*
 * Computes numeric one-time codes from a key and a hex counter using HMAC. The counter comes from
 * timeStepHex and is padded to 16 hex digits. It is then turned into 8 bytes and hashed with the
 * chosen algorithm. The hash is truncated to 31 bits, reduced modulo a power of ten and
 * zero-padded to the requested digit count. The string-secret wrappers use the secret's UTF-8
 * bytes as the key.
 */
package com.dalveren.react_lib.core;

import android.text.TextUtils;

import java.math.BigInteger;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class TotpUtils {
  public static final String DEFAULT_DIGITS = "6";
  /**
   * Indexed by digit count, so the digits argument must be 0 to 8, or the lookup throws
   * ArrayIndexOutOfBoundsException.
   */
  public static final int[] DIGITS_POWER = new int[]{1, 10, 100, 1000, 10000, 100000, 1000000, 10000000, 100000000};
  public static final String TAG = "TotpUtils";

  public TotpUtils() {
  }

  public static byte[] hexToBytes(String hex) {
    // BigInteger drops leading zero bytes, so a leading 0x10 byte is added and stripped
    // afterwards. For example, "0000000000000001" gives bytes 10 00 00 00 00 00 00 00 01, leaving
    // eight bytes ending in 01.
    byte[] bi = (new BigInteger("10" + hex, 16)).toByteArray();
    byte[] ret = new byte[bi.length - 1];
    System.arraycopy(bi, 1, ret, 0, ret.length);
    return ret;
  }

  public static String generateCode(byte[] keyBytes, String time, String digits, String algo) throws Exception {
    int codeDigits = Integer.parseInt(digits);
    StringBuilder timeBuilder = new StringBuilder(time);

    // Pads to 16 hex digits so the message is 8 bytes, e.g. "1a" becomes "000000000000001a".
    while (timeBuilder.length() < 16) {
      timeBuilder.insert(0, "0");
    }

    time = timeBuilder.toString();
    byte[] msg = hexToBytes(time);
    byte[] hmac = hmacRaw(algo, keyBytes, msg);
    // dynamic truncation: take 31 bits starting at the offset given by the last nibble
    int offset = hmac[hmac.length - 1] & 15;
    // Masking the top bit keeps the value non-negative, and an offset of at most 15 reads bytes no
    // further than index 18.
    int binary = (hmac[offset] & 0x7f) << 24 | (hmac[offset + 1] & 255) << 16 | (hmac[offset + 2] & 255) << 8 | (hmac[offset + 3] & 255);
    // With digits "6", 1234567890 % 1000000 gives 567890.
    int otp = binary % DIGITS_POWER[codeDigits];
    StringBuilder result = new StringBuilder(Integer.toString(otp));

    // With 6 digits, an otp of 4321 becomes "004321".
    while (result.length() < codeDigits) {
      result.insert(0, "0");
    }

    if ((TextUtils.isEmpty(result.toString()))) {
      AdapterCore.getLogHandler().d(TAG, "generate softtoken failed key:" + keyBytes);
      AdapterCore.getLogHandler().d(TAG, "generate softtoken failed steps:" + time);
    }
    return result.toString();
  }

  public static byte[] hmacRaw(String algo, byte[] keyBytes, byte[] msg) throws Exception {
    Mac hmac = Mac.getInstance(algo);
    SecretKeySpec macKey = new SecretKeySpec(keyBytes, "RAW");
    hmac.init(macKey);
    return hmac.doFinal(msg);
  }

  public static String hmacWithAlgorithm(String secret, String stepHex, String digits, String algo) throws Exception {
    // The secret's bytes are used directly as the key; they are not hex-decoded.
    byte[] keyBytes = secret.getBytes("UTF-8");
    return generateCode(keyBytes, stepHex, digits, algo);
  }

  public static String hmacSha1(String secret, String timeHex, String digits) throws Exception {
    return hmacWithAlgorithm(secret, timeHex, digits, "HmacSHA1");
  }

  public static String generateCodeSha1(byte[] keyBytes, String time, String digits) throws Exception {
    return generateCode(keyBytes, time, digits, "HmacSHA1");
  }

  public static String hmacSha256(String secret, String timeHex, String digits) throws Exception {
    return hmacWithAlgorithm(secret, timeHex, digits, "HmacSHA256");
  }

  public static String hmacSha512(String secret, String timeHex, String digits) throws Exception {
    return hmacWithAlgorithm(secret, timeHex, digits, "HmacSHA512");
  }

  public static String timeStepHex(long timeMillis) {
    // The step advances every 3000 ms, so 9000 ms gives step 3 and returns "3".
    return Long.toHexString(timeMillis / 3000L);
  }
}
