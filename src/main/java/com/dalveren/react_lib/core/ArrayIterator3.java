package com.dalveren.react_lib.core;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * An iterator over an {@code Object[]} or a subrange within such an array.
 */
public final class ArrayIterator3 implements Iterator {

    public final Object[] array;
    public final int limit;
    public int position;

    /**
     * Constructs an iterator over the given object array. Does not make a defensive copy.
     */
    public ArrayIterator3(Object[] array) {
        this(array, 0, array.length);
    }

    /**
     * Constructs an iterator over a range within the given object array.
     *
     * @param array  the object array to wrap
     * @param offset the starting index within the array to iterate over
     * @param length the number of elements in the array to iterate over
     * @throws IllegalArgumentException if {@code offset} is negative, if
     *                                  {@code offset} is greater than {@code array.length}, or if there are fewer than
     *                                  {@code length} elements in the array starting at {@code offset}.
     */
    public ArrayIterator3(Object[] array, int offset, int length) {
        if (offset < 0) {
            throw new IllegalArgumentException();
        }
        if (offset > array.length) {
            throw new IllegalArgumentException();
        }
        // Subtracting from array.length instead of adding offset + length avoids int overflow.
        // offset is at most array.length here, so the difference is never negative.
        if (length > array.length - offset) {
            throw new IllegalArgumentException();
        }
        this.array = array;
        this.position = offset;
        // limit is exclusive; hasNext is false once position reaches it.
        this.limit = offset + length;
    }

    @Override
    public boolean hasNext() {
        return position < limit;
    }

    @Override
    public Object next() {
        if (position >= limit) {
            throw new NoSuchElementException();
        }
        return array[position++];
    }

    @Override
    public void remove() {
        // Read-only; elements can never be removed through this iterator.
        throw new UnsupportedOperationException();
    }
}
