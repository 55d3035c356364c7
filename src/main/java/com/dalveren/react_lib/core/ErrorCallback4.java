/*
 * Single-method callback that hands a Throwable to its implementer.
 */
package com.dalveren.react_lib.core;

public interface ErrorCallback4 {
    void onError(Throwable t);

}
