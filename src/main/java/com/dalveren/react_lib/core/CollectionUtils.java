/*
 * Builds ArrayLists, including one filled by draining an iterator through Guava's
 * Iterators.addAll.
 */
package com.dalveren.react_lib.core;
import com.google.common.collect.Iterators;

import java.util.ArrayList;
import java.util.Iterator;

public class CollectionUtils {
    public static <E> ArrayList<E> newArrayListFrom(Iterator<? extends E> enumeration) {
        ArrayList<E> ret = newArrayList();
        // Consumes the iterator, so it is exhausted once this returns.
        Iterators.addAll(ret, enumeration);
        return ret;
    }

    public static <E> ArrayList<E> newArrayList() {
        return new ArrayList<E>();
    }
}
