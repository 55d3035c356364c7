/*
 * Single-method callback that hands an EncodeConfig to its implementer.
 */
package com.dalveren.react_lib.core;

public interface ResultCallback2 {
    void onResult(EncodeConfig config);
}
