/*
 * Immutable holder of two long values, first and second, set once.
 */
package com.dalveren.react_lib.core;

public final class LongPair {

    public final long first;
    public final long second;

    public LongPair(long first, long second) {
        this.first = first;
        this.second = second;
    }
}
