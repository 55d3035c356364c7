/*
 * Three string constants, each computed once at interface initialization by NativeCipher.applyKey
 * from a hex string and a key.
 */
package com.dalveren.react_lib.core;

public interface StringConstants4 {
    String VALUE_ONE = NativeCipher.applyKey("061D19071213141A1B1B101503", "uuvwwvwuu");

    String VALUE_TWO = NativeCipher.applyKey("1B141F1B1416031F031F010F", "vuvuuuwvu");

    String VALUE_THREE = NativeCipher.applyKey("2513101C04021304", "wvwuwvvvv");
}
