/*
 * Callback interface whose single method hands over a SimpleCallback as its result.
 */
package com.dalveren.react_lib.core;

public interface ResultCallback11 {
    void onResult(SimpleCallback simpleCallback);
}
