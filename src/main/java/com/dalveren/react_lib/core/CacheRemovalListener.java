package com.dalveren.react_lib.core;

import com.google.common.cache.RemovalNotification;

/** Receives a notification when an entry is removed from a cache. */
@com.google.errorprone.annotations.Immutable
@ApiMarker
public interface CacheRemovalListener<K, V> {

    /**
     * Invoked when an entry is removed from the cache.
     *
     * @param notification the removal details
     */
    void onRemoval(RemovalNotification<K, V> notification);
}
