package com.dalveren.react_lib.core;

/**
 * Holds two strings. The first one is null when only one string is given.
 */
public class StringPair {
    public final String first;
    public final String second;

    public String getSecond() {
        return this.second;
    }

    public String getFirst() {
        return this.first;
    }

    /**
     * With one value, first stays null and the value goes to second. Read it with getSecond().
     */
    public StringPair(String v) {
        this.first = null;
        this.second = v;
    }

    /**
     * @param a the first string of this pair.
     * @param b the second string of this pair
     */
    public StringPair(String a, String b) {
        this.first = a;
        this.second = b;
    }

}
