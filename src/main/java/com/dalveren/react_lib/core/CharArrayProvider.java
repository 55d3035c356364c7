package com.dalveren.react_lib.core;

/**
 * Single-method source of characters, usable as a lambda target.
 */
public interface CharArrayProvider {
    /**
     * @return the array of characters that underlie this provider
     */
    char[] getChars();
}
