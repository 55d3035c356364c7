package com.dalveren.react_lib.core;

/**
 * Single-method callback, so a lambda can implement it.
 */
public interface ValueCallback2<T> {
    /**
     * Invoked with a value.
     */
    void accept(T v);
}
