package com.dalveren.react_lib.core;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Map of upload tasks by key whose key order follows an optional priority: keys put with a
 * priority come first, higher priority first; keys without one follow in the order they were put.
 */
public class PriorityTaskMap<K, V> {

    private final Map<K, V> values = new LinkedHashMap<>();
    private final Map<K, Integer> priorities = new LinkedHashMap<>();

    public synchronized V get(K key) {
        return values.get(key);
    }

    public synchronized V put(K key, V value) {
        priorities.remove(key);
        return values.put(key, value);
    }

    public synchronized V putWithPriority(K key, V value, int priority) {
        priorities.put(key, priority);
        return values.put(key, value);
    }

    public synchronized V remove(K key) {
        priorities.remove(key);
        return values.remove(key);
    }

    public synchronized boolean isEmpty() {
        return values.isEmpty();
    }

    /** A snapshot of the keys in priority order; changing the map while iterating it is safe. */
    public synchronized List<K> keys() {
        List<K> keys = new ArrayList<>(priorities.keySet());
        keys.sort((a, b) -> Integer.compare(priorities.get(b), priorities.get(a)));
        for (K key : values.keySet()) {
            if (!priorities.containsKey(key)) {
                keys.add(key);
            }
        }
        return keys;
    }
}
