/*
 * Single-method test that accepts or rejects a path string.
 */
package com.dalveren.react_lib.core;

public interface StringPredicate {
    boolean accept(String path);
}
