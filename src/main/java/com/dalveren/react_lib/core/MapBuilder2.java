/*
 * Collects entries into a map from CollectionUtils2.newLinkedHashMap, sized by the expected count,
 * and build returns a read-only view of it, or the shared empty map when nothing was added.
 */
package com.dalveren.react_lib.core;

import java.util.Collections;
import java.util.Map;

public final class MapBuilder2<K, V> {
    public final Map<K, V> map;

    public MapBuilder2(int expected) {
        this.map = CollectionUtils2.newLinkedHashMap(expected);
    }

    public Map<K, V> build() {
        // The unmodifiable map is a view over the builder's own map, so puts made after build show
        // through it.
        return (this.map.size() != 0) ? Collections.unmodifiableMap(this.map) : Collections.emptyMap();
    }

    public static <K, V> MapBuilder2<K, V> create(int expected) {
        return new MapBuilder2<>(expected);
    }

    public MapBuilder2<K, V> put(K key, V value) {
        this.map.put(key, value);
        return this;
    }

    public MapBuilder2<K, V> putAll(Map<K, V> needAddMap) {
        this.map.putAll(needAddMap);
        return this;
    }
}
