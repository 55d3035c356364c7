/*
 * Callback interface whose single method receives one boolean result.
 */
package com.dalveren.react_lib.core;

public interface BooleanCallback2 {

    void onResult(boolean b);
}
