package com.dalveren.react_lib.core;

import java.util.Map;

/**
 * A cache wrapper that maintains the 2 most recently-used entries.
 */
@RuntimeTypeAnnotation
public final class TwoSlotCache<K, V> extends MapBackedCache<K, V> {
    /**
     * Both slots are volatile. Readers copy a slot to a local once, so the key and value they
     * check come from the same entry.
     */
    @MaybeNull
    public transient volatile Entry<K, V> recent;
    @MaybeNull
    public transient volatile Entry<K, V> previous;

    public TwoSlotCache(Map<K, V> delegate) {
        super(delegate);
    }

    @Override
    @MaybeNull
    public V get(Object key) {
        // Null keys are rejected before any lookup.
        ArgChecks.checkNotNull(key);

        V value = getIfPresent(key);
        if (value != null) {
            return value;
        }

        // Loads only on a miss. A null load is not remembered, so that key loads again on every
        // call.
        value = loadValue(key);

        if (value != null) {
            // A value was loaded for this key, so it is treated as a key of this cache.
            @SuppressWarnings("unchecked")
            K typedKey = (K) key;
            remember(typedKey, value);
        }

        return value;
    }

    @Override
    @MaybeNull
    public V getIfPresent(@MaybeNull Object key) {
        // The slots are consulted only when the delegate map has no value.
        V value = super.getIfPresent(key);
        if (value != null) {
            return value;
        }

        // The two slots are matched by reference, not by equals().
        Entry<K, V> recentLocal = recent;
        // An equal but distinct key object misses here. A hit on recent leaves the order
        // unchanged.
        if (recentLocal != null && recentLocal.key == key) {
            return recentLocal.value;
        }

        Entry<K, V> previousLocal = previous;
        if (previousLocal != null && previousLocal.key == key) {
            // A hit in previous promotes that entry to recent.
            moveToFront(previousLocal);
            return previousLocal.value;
        }

        return null;
    }

    /**
     * Moves the given entry to the front of the cache slots, pushing down the previously-most-recent
     * entry to the less important slot.
     */
    public final void moveToFront(Entry<K, V> entry) {
        previous = recent;
        recent = entry;
    }

    /**
     * Associates the given value with `key` in the most-recently-used slot.
     */
    public final void remember(K key, V value) {
        // The entry in previous is dropped, and the value is not added to the delegate map.
        moveToFront(new Entry<>(key, value));
    }

    @Override
    public void clear() {
        super.clear();
        recent = null;
        previous = null;
    }

    public static final class Entry<K, V> {
        public final K key;
        public final V value;

        public Entry(K key, V value) {
            this.key = key;
            this.value = value;
        }
    }
}
