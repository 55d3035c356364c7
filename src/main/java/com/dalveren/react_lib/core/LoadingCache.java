/*
 * Cache interface that also serves as a ValueFunction and adds loading reads: get and getAll
 * declare ExecutionException, getUnchecked does not, and refresh takes a single key.
 */
package com.dalveren.react_lib.core;
import com.google.common.cache.Cache;
import com.google.errorprone.annotations.Immutable;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import com.google.common.collect.ImmutableMap;

import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.ExecutionException;

@ApiMarker
@Immutable
public interface LoadingCache<K, V> extends Cache<K, V>, ValueFunction<K, V> {
    /**
     * Inherited from ValueFunction and deprecated; get and getUnchecked are the loading reads with
     * declared failure handling.
     */
    @Override
    @Deprecated
    V apply(K k);

    @Override
    ConcurrentMap<K, V> asMap();

    @CanIgnoreReturnValue
    V get(K k) throws ExecutionException;

    @CanIgnoreReturnValue
    ImmutableMap<K, V> getAll(Iterable<? extends K> iterable) throws ExecutionException;

    @CanIgnoreReturnValue
    V getUnchecked(K k);

    void refresh(K k);
}
