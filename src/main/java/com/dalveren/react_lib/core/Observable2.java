package com.dalveren.react_lib.core;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Route interceptors in priority order (higher first; equal priorities keep the order they were
 * added in). The router works on a copy and pops interceptors off its head one by one.
 */
public class Observable2<T> implements Iterable<T> {

    private static final class Entry<T> {
        final T value;
        final int priority;

        Entry(T value, int priority) {
            this.value = value;
            this.priority = priority;
        }
    }

    private final List<Entry<T>> entries = new ArrayList<>();

    public synchronized void add(T value, int priority) {
        int index = 0;
        while (index < entries.size() && entries.get(index).priority >= priority) {
            index++;
        }
        entries.add(index, new Entry<>(value, priority));
    }

    public void addWithPriority(T value, int priority) {
        add(value, priority);
    }

    public synchronized void addAll(Observable2<T> other) {
        if (other == null) {
            return;
        }
        for (Entry<T> entry : other.snapshot()) {
            add(entry.value, entry.priority);
        }
    }

    public synchronized boolean remove(Object value) {
        for (int i = 0; i < entries.size(); i++) {
            if (entries.get(i).value == value) {
                entries.remove(i);
                return true;
            }
        }
        return false;
    }

    public synchronized T pop() {
        return entries.isEmpty() ? null : entries.remove(0).value;
    }

    public synchronized boolean isEmpty() {
        return entries.isEmpty();
    }

    public synchronized int size() {
        return entries.size();
    }

    private synchronized List<Entry<T>> snapshot() {
        return new ArrayList<>(entries);
    }

    @Override
    public Iterator<T> iterator() {
        List<T> values = new ArrayList<>();
        for (Entry<T> entry : snapshot()) {
            values.add(entry.value);
        }
        return values.iterator();
    }
}
