/*
 * Contract of two calls: a boolean availability check, and tryConsume, which takes and returns a
 * long.
 */
package com.dalveren.react_lib.core;

public interface Quota {
    boolean isAvailable();

    long tryConsume(long amount);
}
