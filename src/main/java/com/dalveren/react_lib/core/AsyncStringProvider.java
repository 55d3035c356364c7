/*
 * Declares an asynchronous string source whose request takes one flag.
 */
package com.dalveren.react_lib.core;

public interface AsyncStringProvider {
    bolts.Task<String> getStringAsync(boolean flag);
}
