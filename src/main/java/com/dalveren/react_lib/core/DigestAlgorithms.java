/*
 * Collects digest algorithm names as string constants, spelled as the standard names that
 * MessageDigest.getInstance accepts, and returns all thirteen in one array; the list is fixed and
 * is not checked against the installed security providers.
 */
package com.dalveren.react_lib.core;

/**
 * Contains the algorithm names used in digest algorithms.
 */
public class DigestAlgorithms {

  public static final String MD2 = "MD2";
  public static final String MD5 = "MD5";
  public static final String SHA_1 = "SHA-1";
  public static final String SHA_224 = "SHA-224";
  public static final String SHA_384 = "SHA-384";
  public static final String SHA_256 = "SHA-256";
  public static final String SHA_512 = "SHA-512";
  public static final String SHA_512_224 = "SHA-512/224";
  public static final String SHA_512_256 = "SHA-512/256";
  public static final String SHA3_224 = "SHA3-224";
  public static final String SHA3_256 = "SHA3-256";
  public static final String SHA3_384 = "SHA3-384";
  public static final String SHA3_512 = "SHA3-512";

  public static String[] getSupportedAlgorithms() {
    // A new array is built on each call, so a caller that changes it does not affect later calls;
    // SHA-256 comes before SHA-384 here.
    return new String[]{
        MD2, MD5, SHA_1, SHA_224, SHA_256, SHA_384, SHA_512, SHA_512_224, SHA_512_256, SHA3_224, SHA3_256, SHA3_384, SHA3_512
    };
  }
}
