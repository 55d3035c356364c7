/*
 * A static facade over two helpers: seal, open and their text forms delegate to SealCipher, while
 * sign, verify and check delegate to SignCipher, and each returns the helper's result unchanged.
 * Every operation has one overload taking a KeyProvider and one taking a byte array in that same
 * second position. The KeyProvider overloads call getKey on each invocation and pass its result
 * through, so the key is read fresh on every call.
 */
package com.dalveren.react_lib.core;

public class CipherUtils {

  public static byte[] sealBytes(byte[] bytes, byte[] bytes1, byte[] bytes2) {
    return SealCipher.sealBytes(bytes, bytes1, bytes2);
  }

  /**
   * getKey runs before delegation, so any exception it throws happens before SealCipher is
   * reached.
   */
  public static String sealText(String str, KeyProvider keyProvider) {
    return SealCipher.sealText(str, keyProvider.getKey());
  }

  public static String sealText(String str, byte[] bytes) {
    return SealCipher.sealText(str, bytes);
  }

  /**
   * The third array is passed straight to SignCipher alongside the provider's key.
   */
  public static byte[] signBytes(byte[] bytes, KeyProvider keyProvider, byte[] bytes1) {
    return SignCipher.signBytes(bytes, keyProvider.getKey(), bytes1);
  }

  public static byte[] signBytes(byte[] bytes, byte[] bytes1, byte[] bytes2) {
    return SignCipher.signBytes(bytes, bytes1, bytes2);
  }

  public static byte[] openBytes(byte[] bytes, KeyProvider keyProvider, byte[] bytes1) {
    return SealCipher.openBytes(bytes, keyProvider.getKey(), bytes1);
  }

  public static byte[] openBytes(byte[] bytes, byte[] bytes1, byte[] bytes2) {
    return SealCipher.openBytes(bytes, bytes1, bytes2);
  }

  public static String verifyText(String str, KeyProvider keyProvider) {
    return SignCipher.verifyText(str, keyProvider.getKey());
  }

  public static String verifyText(String str, byte[] bytes) {
    return SignCipher.verifyText(str, bytes);
  }

  public static String openText(String str, KeyProvider keyProvider) {
    return SealCipher.openText(str, keyProvider.getKey());
  }

  public static String openText(String str, byte[] bytes) {
    return SealCipher.openText(str, bytes);
  }

  public static byte[] verifyBytes(byte[] bytes, KeyProvider keyProvider, byte[] bytes1) {
    return SignCipher.verifyBytes(bytes, keyProvider.getKey(), bytes1);
  }

  public static byte[] verifyBytes(byte[] bytes, byte[] bytes1, byte[] bytes2) {
    return SignCipher.verifyBytes(bytes, bytes1, bytes2);
  }

  public static String checkText(String str, KeyProvider keyProvider) {
    return SignCipher.checkText(str, keyProvider.getKey());
  }

  public static String checkText(String str, byte[] bytes) {
    return SignCipher.checkText(str, bytes);
  }

  public static byte[] sealBytes(byte[] bytes, KeyProvider keyProvider, byte[] bytes1) {
    return SealCipher.sealBytes(bytes, keyProvider.getKey(), bytes1);
  }
}
