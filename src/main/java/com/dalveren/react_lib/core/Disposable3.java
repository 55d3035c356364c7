/*
 * Contract for objects that release what they hold through a single dispose call.
 */
package com.dalveren.react_lib.core;

public interface Disposable3 {
    void dispose();
}
