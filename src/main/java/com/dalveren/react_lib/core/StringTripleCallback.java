/*
 * Callback that takes three strings and may throw any exception to its caller.
 */
package com.dalveren.react_lib.core;

public interface StringTripleCallback {
    void accept(String t, String u, String v) throws Exception;
}
