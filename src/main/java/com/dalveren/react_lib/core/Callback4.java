/*
 * Single-method callback that receives one value of type S.
 */
package com.dalveren.react_lib.core;

public interface Callback4<S> {
    void accept(S s);
}
