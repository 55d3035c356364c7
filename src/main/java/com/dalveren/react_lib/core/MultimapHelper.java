/*
 * Static pass-throughs to Guava Multimap on raw types. Each of the four methods forwards its map
 * and arguments to entries, get, removeAll or replaceValues and returns that call's collection
 * unchanged. The key annotations mark which keys may be null, and removeAll and replaceValues
 * allow their results to be ignored.
 */
package com.dalveren.react_lib.core;

import java.util.Collection;

public final class MultimapHelper<K, V> {

    public static Collection entries(com.google.common.collect.Multimap map) {
        return map.entries();
    }

    public static Collection get(com.google.common.collect.Multimap map, @javax.annotation.CheckForNull Object key) {
        return map.get(key);
    }

    @com.google.errorprone.annotations.CanIgnoreReturnValue
    public static Collection removeAll(com.google.common.collect.Multimap map, @MaybeNull2 Object key) {
        return map.removeAll(key);
    }

    @com.google.errorprone.annotations.CanIgnoreReturnValue
    public static Collection replaceValues(com.google.common.collect.Multimap map, @javax.annotation.CheckForNull Object key, Iterable values) {
        return map.replaceValues(key, values);
    }
}
