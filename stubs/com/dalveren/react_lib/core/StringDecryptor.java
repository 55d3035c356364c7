/*
 * Stand-in for the app's StringDecryptor: it hides the app's own strings (an encoded literal and its key)
 * and is not part of this source tree. Hidden strings stay hidden: this stand-in decodes nothing
 * and hands back the encoded text as it was given.
 */
package com.dalveren.react_lib.core;

public final class StringDecryptor {

    private StringDecryptor() {
    }

    public static String decrypt(String encoded, String key) {
        return encoded;
    }
}
