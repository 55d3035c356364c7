package com.dalveren.react_lib.core;

import java.util.Collection;

/**
 * Static pass-throughs to CacheView. Each one returns exactly what the matching CacheView method
 * returns, as a raw Collection.
 */
public final class MultimapHelper<K, V> {

    public static Collection entries(CacheView map) {
        return map.entries();
    }

    public static Collection get(CacheView map, @NullableParam Object key) {
        return map.get(key);
    }

    @ReturnValueIgnorable
    public static Collection removeAll(CacheView map, @MaybeNull2 Object key) {
        return map.removeAll(key);
    }

    @ReturnValueIgnorable
    public static Collection replaceValues(CacheView map, @NullableParam Object key, Iterable values) {
        return map.replaceValues(key, values);
    }
}
