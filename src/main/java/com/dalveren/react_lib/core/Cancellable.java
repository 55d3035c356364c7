/*
 * Deprecated single-method contract for cancelling an ongoing operation.
 */
package com.dalveren.react_lib.core;

@Deprecated
public interface Cancellable {
    void cancel();
}
