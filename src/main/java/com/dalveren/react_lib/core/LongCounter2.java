/*
 * Long counter contract: add or increment, and read the total with sum().
 */
package com.dalveren.react_lib.core;

@FieldMethodParamMarker
public interface LongCounter2 {
    void add(final long value);

    void increment();

    long sum();
}
