/*
 * Holds three string constants whose values NativeCipher.applyKey produces at class
 * initialization, each from an encoded string paired with its key.
 */
package com.dalveren.react_lib.core;

public class Keys {
    // Keys decoded at class initialization.
    public interface KEY {
        String FIRST = NativeCipher.applyKey("121D0E1428001628110212021302", "wvwwwvuwu");
        String SECOND = NativeCipher.applyKey("101C0E1528031628151A19191314011013", "uwwvwuuwv");
        String THIRD = NativeCipher.applyKey("131E0C152A00071B1917112A1F112A14161B130714", "vuuvuuwwv");
    }
}
