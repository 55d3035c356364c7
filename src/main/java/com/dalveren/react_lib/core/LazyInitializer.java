/*
 * Lazily creates one value with double-checked locking: get reads the volatile field, and only
 * when it is null does it lock this instance, check again and store what initialize returns.
 */
package com.dalveren.react_lib.core;
import org.apache.commons.lang3.concurrent.ConcurrentInitializer;

import org.apache.commons.lang3.concurrent.ConcurrentException;

public abstract class LazyInitializer<T> implements ConcurrentInitializer<T> {
    public volatile T object;

    @Override
    public T get() throws ConcurrentException {
        T result = object;
        if (result == null) {
            synchronized (this) {
                result = object;
                if (result == null) {
                    // If initialize returns null, nothing is cached, so the next get runs
                    // initialize again.
                    object = result = initialize();
                }
            }
        }
        return result;
    }

    public abstract T initialize() throws ConcurrentException;
}
