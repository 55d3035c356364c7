/*
 * Cache contract mapping any object key to a value of type T.
 */
package com.dalveren.react_lib.core;

public interface ObjectCache<T> {
    boolean isEmpty();

    void cache(Object key, T value);

    boolean contains(Object key);

    T fetch(Object key);

    T take(Object key);
}
