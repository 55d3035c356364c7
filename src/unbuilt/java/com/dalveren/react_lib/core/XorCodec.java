/*
 * Converts strings by XORing their bytes with a repeating key and passing them through ax helpers
 * with argument 2; resolve and format run these steps in opposite orders, falling back to the
 * default charset if UTF-8 is rejected.
 */
package com.dalveren.react_lib.core;

import java.io.UnsupportedEncodingException;

public final class XorCodec implements StringOperations {

  public static final String CHARSET_NAME = "UTF-8";

  /**
   * XOR .
   *
   * @param bytesToBeProcessed   bytes
   * @param key key
   */
  public static byte[] xor(byte[] bytesToBeProcessed, String key) {
    int length = bytesToBeProcessed.length;
    int keyLength = key.length();
    // The key index wraps, so a 3-char key over 5 bytes uses chars 0,1,2,0,1; each char is
    // narrowed to its low 8 bits, and the input array itself is changed and returned.
    for (int i = 0, j = 0; i < length; i++, j++) {
      if (j >= keyLength) {
        j = 0;
      }
      bytesToBeProcessed[i] ^= key.charAt(j);
    }
    return bytesToBeProcessed;
  }

  @Override
  public String resolve(String fileMaker, String productName) {
    String firmwareDate;
    try {
      firmwareDate = new String(ax.ᐝ(xor(fileMaker.getBytes(CHARSET_NAME), productName), 2));
    } catch (UnsupportedEncodingException e) {
      firmwareDate = new String(ax.ᐝ(xor(fileMaker.getBytes(), productName), 2));
    }
    return firmwareDate;
  }

  @Override
  public String format(String firmwareDate, String productName) {
    String fileMaker;
    try {
      fileMaker = new String(xor(ax.ˊ(firmwareDate, 2), productName), CHARSET_NAME);
    } catch (UnsupportedEncodingException e) {
      fileMaker = new String(xor(ax.ˊ(firmwareDate, 2), productName));
    }
    return fileMaker;
  }

  @Override
  public boolean matches(String firmwareDate, String productName) {
    // Length 49152 gives 65536 and passes; 49151 gives 65534 and fails.
    return firmwareDate != null && firmwareDate.length() * 4 / 3 >= 65535;
  }
}
