/*
 * Declares a counter that accumulates long values and reports their sum.
 */
package com.dalveren.react_lib.core;

import com.google.errorprone.annotations.Immutable;

@Immutable
@ApiMarker
public interface LongCounter {
    void increment();

    void add(long value);

    long sum();
}
