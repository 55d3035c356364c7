/*
 * Callback taking no arguments and returning nothing, invoked through call.
 */
package com.dalveren.react_lib.core;

public interface VoidCallback {
    void call();
}
