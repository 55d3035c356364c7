package com.dalveren.react_lib.core;

/**
 * A JS callback handed to native code, seen apart from the React Native framework that made it.
 */
public interface Callback3 {
    void invoke(Object... args);
}
