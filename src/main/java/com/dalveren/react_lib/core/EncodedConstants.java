/*
 * Supplies thirteen string constants whose values are computed when the class is first
 * initialised. Each value comes from one call to NativeCipher.applyKey with a fixed pair of string
 * arguments. The fields are final and are assigned only in the static block, so every reader sees
 * the computed values once class loading is complete.
 */
package com.dalveren.react_lib.core;

public class EncodedConstants {
  public static final String KEY_01;
  public static final String KEY_02;
  public static final String KEY_03;
  public static final String KEY_04;
  public static final String KEY_05;
  public static final String KEY_06;
  public static final String KEY_07;
  public static final String KEY_08;
  public static final String KEY_09;
  public static final String KEY_10;
  public static final String KEY_11;
  public static final String KEY_12;
  public static final String KEY_13;

  static {
    // The assignments run once, in order, on first use of the class. If applyKey throws, class
    // initialisation fails and the class cannot be used afterwards.
    KEY_01 = NativeCipher.applyKey("261E193A19101C18331816151A13", "vwwvvwuvv");
    KEY_02 = NativeCipher.applyKey("2310051C110C351812103019141519133200101B03", "uuwuwuvwv");
    KEY_03 = NativeCipher.applyKey("271F1B351812133319161419133200131803", "wvuvwvvvw");
    KEY_04 = NativeCipher.applyKey("241003271E1B351912123019161519133300121B03", "wuwwwuvvv");
    KEY_05 = NativeCipher.applyKey("381B13221C1B10261E1936191210331B17151B103300101801", "wuvvuvuvw");
    KEY_06 = NativeCipher.applyKey("251F1A06101334181113321806010F3201101803", "vwuvuvwwu");
    KEY_07 = NativeCipher.applyKey("31141B22191C1218301A07020F3301121801", "wwvvvwwvu");
    KEY_08 = NativeCipher.applyKey("261F1B3A1A111F1B31171F1913113300101902", "vvuvuvvuw");
    KEY_09 = NativeCipher.applyKey("31180516102205111403123910013203101B03", "wwwuuwuuu");
    KEY_10 = NativeCipher.applyKey("311A041413220613170310201204041F18183203131902", "wuvwvwvwv");
    KEY_11 = NativeCipher.applyKey("030612041611122A171A13070228170E2A05051A2A10161C1B", "vvuvwuwuv");
    KEY_12 = NativeCipher.applyKey("04051A2811171F1A2A120E151207022917051E", "wvvwwvvvu");
    KEY_13 = NativeCipher.applyKey("1E333C243201121903391A121F19", "uuuvwwwww");
  }
}
