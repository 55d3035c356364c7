package com.dalveren.react_lib.core;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A data structure that keeps a least recently used ordering of keys that also allows multiple values to be associated
 * with a unique key.
 *
 * @param <K> The type of the unique key.
 * @param <V> The type of the value.
 */
public class GroupedLinkedMap<K extends Action2, V> {
    /**
     * head is a sentinel that starts linked to itself. The list is empty when head.next is head,
     * and head.prev is the least recently used entry.
     */
    public final LinkedEntry<K, V> head = new LinkedEntry<>();
    public final Map<K, LinkedEntry<K, V>> keyToEntry = new HashMap<>();

    // Unlinks the entry from its neighbours.
    public static <K, V> void makeTail(LinkedEntry<K, V> entry) {
        entry.prev.next = entry.next;
        entry.next.prev = entry.prev;
    }

    // Links the entry in between its prev and next entries.
    public static <K, V> void makeHead(LinkedEntry<K, V> entry) {
        entry.next.prev = entry;
        entry.prev.next = entry;
    }

    /**
     * A new key is appended at the tail. For a key already present, the entry keeps its position,
     * the passed-in key has execute() called, and the stored key is kept.
     */
    public void put(K key, V value) {
        LinkedEntry<K, V> entry = keyToEntry.get(key);
        if (entry == null) {
            entry = new LinkedEntry<>(key);
            moveToLast(entry);
            keyToEntry.put(key, entry);
        } else {
            key.execute();
        }

        // Values for a key form a stack, so get returns the latest one added.
        entry.add(value);
    }

    /**
     * Removes and returns a value starting from the tail of the list, or null if there are no values currently added.
     */
    @Nullable
    public V removeLast() {
        LinkedEntry<K, V> last = head.prev;
        while (!last.equals(head)) {
            V removed = last.pop();
            if (removed != null) {
                return removed;
            } else {
                // We will clean up any keys with empty values when we find them, even if they're not the oldest key, but
                // it doesn't seem worth the extra book keeping
                makeTail(last);
                keyToEntry.remove(last.key);
                last.key.execute();
            }
            // makeTail leaves the entry's own prev link intact, so the walk can go on after
            // unlinking it.
            last = last.prev;
        }
        return null;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("GroupedLinkedMap( ");
        boolean hadAtLeastOneItem = false;
        for (LinkedEntry<K, V> current = head.next; !current.equals(head); current = current.next) {
            hadAtLeastOneItem = true;
            sb.append('{').append(current.key).append(':').append(current.size()).append("}, ");
        }
        if (hadAtLeastOneItem) {
            // Drops the trailing ", " after the last item.
            sb.delete(sb.length() - 2, sb.length());
        }
        return sb.append(" )").toString();
    }

    /**
     * Returns the value most recently added for the given key or null if no values have been added for that
     * key.
     */
    @Nullable
    public V get(K key) {
        // An unknown key still gets an empty entry in the map, so it is tracked even though null
        // is returned.
        LinkedEntry<K, V> entry = keyToEntry.get(key);
        if (entry == null) {
            entry = new LinkedEntry<>(key);
            keyToEntry.put(key, entry);
        } else {
            key.execute();
        }
        moveToHead(entry);

        return entry.pop();
    }

    public final void moveToHead(LinkedEntry<K, V> entry) {
        // A fresh entry points to itself, so unlinking it changes nothing.
        makeTail(entry);

        entry.prev = head;
        entry.next = head.next;

        makeHead(entry);
    }

    public final void moveToLast(LinkedEntry<K, V> entry) {
        makeTail(entry);

        entry.prev = head.prev;
        entry.next = head;

        makeHead(entry);
    }

    public static class LinkedEntry<K, V> {
        public final K key;
        public LinkedEntry<K, V> prev = this;
        public LinkedEntry<K, V> next = this;
        public List<V> values;

        public LinkedEntry() {
            this(null);
        }

        public LinkedEntry(K key) {
            this.key = key;
        }

        public void add(V value) {
            if (values == null) {
                values = new ArrayList<>();
            }
            values.add(value);
        }

        @Nullable
        public V pop() {
            final int valueSize = size();
            return valueSize > 0 ? values.remove(valueSize - 1) : null;
        }

        public int size() {
            return values != null ? values.size() : 0;
        }
    }
}
