/*
 * Runnable-like task whose run may throw any Throwable, checked ones included.
 */
package com.dalveren.react_lib.core;

public interface ThrowingRunnable3 {
    void run() throws Throwable;
}
