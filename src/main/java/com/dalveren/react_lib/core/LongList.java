/*
 * Growable list of primitive longs. add doubles the backing array when it is full, get checks the
 * index against size rather than capacity, and toArray returns a copy trimmed to size.
 */
package com.dalveren.react_lib.core;

import java.util.Arrays;

public final class LongList {

    public static final int DEFAULT_CAPACITY = 32;

    public long[] values;
    public int size;

    public LongList() {
        this(DEFAULT_CAPACITY);
    }

    public LongList(int capacity) {
        values = new long[capacity];
    }

    public void add(long value) {
        if (size == values.length) {
            // Math.max handles a zero starting capacity: doubling 0 would stay 0, so the array
            // grows 0→1→2→4.
            values = Arrays.copyOf(values, Math.max(size * 2, 1));
        }
        values[size++] = value;
    }

    public int size() {
        return size;
    }

    public long get(int index) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("Invalid index " + index + ", size is " + size);
        }
        return values[index];
    }

    public long[] toArray() {
        return Arrays.copyOf(values, size);
    }
}
