/*
 * Walks any Java array one element at a time through reflection, whether its elements are
 * primitives or objects, and hands primitive elements back boxed; removal is refused.
 */
package com.dalveren.react_lib.core;

import java.lang.reflect.Array;
import java.util.Iterator;

public class ArrayIterator2 implements Iterator<Object> {
    public int index = 0;
    public final Object array;

    public ArrayIterator2(Object array) {
        // Checked up front so a non-array fails at construction rather than on the first hasNext;
        // a null array throws NullPointerException here.
        if (!array.getClass().isArray()) {
            throw new IllegalArgumentException("not an array");
        }

        this.array = array;
    }

    @Override
    public boolean hasNext() {
        return index < Array.getLength(array);
    }

    @Override
    public Object next() {
        // Past the last element, Array.get throws ArrayIndexOutOfBoundsException.
        return Array.get(array, index++);
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("cannot remove items from an array");
    }
}
