/*
 * Stand-in for the app's StringCipher: it hides the app's own strings (an encoded literal and its key)
 * and is not part of this source tree. Hidden strings stay hidden: this stand-in decodes nothing
 * and hands back the encoded text as it was given.
 */
package com.dalveren.react_lib.core;

public final class StringCipher {

    private StringCipher() {
    }

    public static String decode(String encoded, String key) {
        return encoded;
    }
}
