package com.dalveren.react_lib.core;

/**
 * Reads one of the app's hidden strings (an encoded literal and its key) through NativeCipher.
 */
public final class StringDecryptor {

    private StringDecryptor() {
    }

    public static String decrypt(String encoded, String key) {
        return NativeCipher.applyKey(encoded, key);
    }
}
