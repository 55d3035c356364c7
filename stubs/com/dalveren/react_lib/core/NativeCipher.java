/*
 * Stand-in for the app's NativeCipher (its keys come from a native library that cannot load on
 * the JVM): it hides the app's own strings (an encoded literal and its key)
 * and is not part of this source tree. Hidden strings stay hidden: this stand-in decodes nothing
 * and hands back the encoded text as it was given.
 */
package com.dalveren.react_lib.core;

public final class NativeCipher {

    private NativeCipher() {
    }

    public static String applyKey(String encoded, String key) {
        return encoded;
    }

    public static String decode(String encoded, String key) {
        return encoded;
    }

    public static String decrypt(String encoded, String key) {
        return encoded;
    }

    public static String decodeStringKeyFromJNI(String encoded, String key) {
        return encoded;
    }
}
