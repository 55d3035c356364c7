package com.dalveren.react_lib.core;

import androidx.annotation.Nullable;

/**
 * A writable array of the React Native framework build in use: the readable array with the push
 * methods of a writable one.
 */
public interface ScriptOptions extends ReadableArray2 {
    void pushNull();

    void pushBoolean(boolean value);

    void pushDouble(double value);

    void pushInt(int value);

    void pushString(@Nullable String value);

    void pushArray(@Nullable ReadableArray2 array);

    void pushMap(@Nullable ReadableMapLike map);
}
