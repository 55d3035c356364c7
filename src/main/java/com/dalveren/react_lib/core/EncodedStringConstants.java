/*
 * Holds thirteen public string constants, each set to what NativeCipher.applyKey returns for a
 * hex-digit string and a nine-letter key. Because each value comes from a method call, none is a
 * compile-time constant. Reading any of them therefore initializes the class, and the thirteen
 * calls run once, in declaration order.
 */
package com.dalveren.react_lib.core;

/** Encoded string constants, decoded when the class is loaded. */
public class EncodedStringConstants {

  /**
   * If any applyKey call throws here, class initialization fails and every later access to this
   * class fails as well.
   */
  public static final String ENCODED_STRING_1 = NativeCipher.applyKey("03061A1A1413291603041904142A1204051904", "vvvuuwvwv");

  public static final String ENCODED_STRING_2 = NativeCipher.applyKey("1017161F17192915161B130717291004041804", "vvuvvuvvw");

  public static final String ENCODED_STRING_3 = NativeCipher.applyKey("1114161E161928051601102A1E1A1410132811141C1B1211", "wuuwwuwvw");

  public static final String ENCODED_STRING_4 = NativeCipher.applyKey("1713052A1C120E281204041907", "vvvuwwwww");

  public static final String ENCODED_STRING_5 = NativeCipher.applyKey("121315050E06022A161305291205041907", "vvvwwvvuw");

  public static final String ENCODED_STRING_6 = NativeCipher.applyKey("111014050F05022805011A05161110290117190012281307041804", "uuwwvuvwv");

  public static final String ENCODED_STRING_7 = NativeCipher.applyKey("131815070C05032A040219041412102803161A03132A1007051A05", "vvvuuuwuw");

  public static final String ENCODED_STRING_8 = NativeCipher.applyKey("171B11071A1C112A18171C1B2A0114172A02041A1B122A11140114", "vuuuuuuuu");

  public static final String ENCODED_STRING_9 = NativeCipher.applyKey("17191307191E1329181913021913281B19141228150018131B132A130505", "vwwuvwwvu");

  public static final String ENCODED_STRING_10 = NativeCipher.applyKey("14191107191E132A1A001B011C291F1801280007111402122816181B111C1229120507",
      "uwuuvwwuw");

  public static final String ENCODED_STRING_11 = NativeCipher.applyKey("16181304191F12291B021A031F291E1902290206131702132910171E1A1212",
      "wvwvvvvvv");

  public static final String ENCODED_STRING_12 = NativeCipher.applyKey("141B1307181C132A14001B1319122A0500182A100507", "uuwuwuwuv");

  public static final String ENCODED_STRING_13 = NativeCipher.applyKey("14191105181F1129150019111B12291119001B1B1A16132913171E191211", "uwuwwvuvw");
}
