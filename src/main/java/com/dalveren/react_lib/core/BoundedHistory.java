/*
 * Keeps a fixed-capacity, insertion-ordered history that silently discards the oldest entry when a
 * new one would exceed the capacity. Reads and writes go through synchronized methods on the
 * instance, and the backing list is itself a synchronized list. The default constructor uses a
 * capacity of ten.
 */
package com.dalveren.react_lib.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BoundedHistory<T> {

    public static final int DEFAULT_CAPACITY = 10;

    public List<T> items;
    public int maxSize;

    public BoundedHistory() {
        this(DEFAULT_CAPACITY);
    }

    public BoundedHistory(int capacity) {
        this.maxSize = capacity;
        this.items = Collections.synchronizedList(new ArrayList<>());
    }

    /**
     * Returns the newest entry, or null when the history is empty.
     */
    public synchronized T getLast() {
        T item = null;
        if (items != null && items.size() > 0) {
            item = items.get(items.size() - 1);
        }
        return item;
    }

    /**
     * Copies the current entries into a new list, so later adds to this history do not show up in
     * the returned list.
     */
    public synchronized List<T> snapshot() {
        return Collections.synchronizedList(new ArrayList<>(items));
    }

    /**
     * Null items are ignored. With capacity 3 and entries [a, b, c], adding d removes a and yields
     * [b, c, d].
     */
    public synchronized void add(T item) {
        if (item != null) {
            // drop the oldest entry once the capacity is reached
            if (items.size() == maxSize) {
                items.remove(0);
            }
            items.add(item);
        }
    }
}
