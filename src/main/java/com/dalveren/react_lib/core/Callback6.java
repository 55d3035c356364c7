package com.dalveren.react_lib.core;

/**
 * Receives the result of a diagnosis task (DataLoader) when it is set.
 */
public interface Callback6<T> {
    void accept(T result);
}
