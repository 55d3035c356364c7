/*
 * Wraps a cache removal listener so that each notification is delivered by calling
 * executor.execute with a task that invokes the original listener; the returned lambda holds
 * references to both arguments.
 */
package com.dalveren.react_lib.core;

import com.google.common.cache.RemovalNotification;

import java.util.concurrent.Executor;

@com.google.errorprone.annotations.Immutable
@KeepMarker
public final class RemovalListeners {
    public static <K, V>  CacheRemovalListener<K, V> asyncRemovalListener(final CacheRemovalListener<K, V> listener, final Executor executor) {
        // A null listener or executor fails here, at wrap time, rather than later when a removal
        // is delivered.
        com.google.common.base.Preconditions.checkNotNull(listener);
        com.google.common.base.Preconditions.checkNotNull(executor);
        return notification -> notifyRemovalAsync(executor, listener,notification);
    }

    public static void notifyRemoval(CacheRemovalListener listener,RemovalNotification notification) {
        listener.onRemoval(notification);
    }

    public static void notifyRemovalAsync(Executor executor, CacheRemovalListener listener,RemovalNotification notification) {
         executor.execute(() -> notifyRemoval(listener,notification)
        );
    }
}
