package com.dalveren.react_lib.core;

/**
 * Reads one of the app's hidden strings (an encoded literal and its key) through NativeCipher.
 */
public final class StringCipher {

    private StringCipher() {
    }

    public static String decode(String encoded, String key) {
        return NativeCipher.applyKey(encoded, key);
    }
}
