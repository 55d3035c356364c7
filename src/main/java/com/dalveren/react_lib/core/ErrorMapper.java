/*
 * Maps a throwable of the given type to a pair of an integer code and a message.
 */
package com.dalveren.react_lib.core;

import android.util.Pair;

public interface ErrorMapper<T extends Throwable> {
    Pair<Integer, String> mapError(T throwable);
}
