package com.dalveren.react_lib.core;

import java.util.ArrayDeque;

/**
 * Last in, first out: the processor chain pops its next handler from here.
 */
public class HandlerStack<T> {
    private final ArrayDeque<T> items = new ArrayDeque<>();

    public void push(T item) {
        items.push(item);
    }

    public T pop() {
        return items.pop();
    }

    public boolean isEmpty() {
        return items.isEmpty();
    }
}
