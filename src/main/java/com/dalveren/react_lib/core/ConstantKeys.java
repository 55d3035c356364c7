/*
 * Holds six string constants, each computed at class initialization by passing an encoded hex
 * string and a key string to NativeCipher.applyKey.
 */
package com.dalveren.react_lib.core;

public interface ConstantKeys {
    String KEY_1 = NativeCipher.applyKey("0510111C071215012807141210", "wuuuuwvuw");
    String KEY_2 = NativeCipher.applyKey("0513131E051215032A02041B", "wvwwwwvwu");
    String KEY_3 = NativeCipher.applyKey("1919121E1B", "uvuwuvvwu");
    String KEY_4 = NativeCipher.applyKey("020F0710", "vvwuwwuuv");
    String KEY_5 = NativeCipher.applyKey("06021429010E0512", "uwvvuwuww");
    String KEY_6 = NativeCipher.applyKey("1615031F1918", "wvwvvvuwu");

}
