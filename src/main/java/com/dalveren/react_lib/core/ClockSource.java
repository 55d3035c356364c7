/*
 * Supplies two long readings, a time and a byte count, for implementers to define.
 */
package com.dalveren.react_lib.core;

public interface ClockSource {
    long getTime();

    long getByteCount();
}
