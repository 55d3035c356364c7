package com.dalveren.react_lib.core;

@Immutable
@ApiMarker
public interface LongCounter {
    void increment();

    void add(long value);

    long sum();
}
