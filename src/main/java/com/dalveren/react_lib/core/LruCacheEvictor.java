/*
 * Implements least-recently-used eviction for an ExoPlayer cache capped at maxBytes. The cache
 * reports spans as they are added, removed or touched; lruSpans keeps them ordered oldest first by
 * last-touch time, and currentSize tracks their total length. When a span is added, or a file of
 * known length starts, evictCache removes the oldest spans through the cache until the size fits.
 */
package com.dalveren.react_lib.core;

import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.upstream.cache.CacheSpan;

import java.util.TreeSet;

public final class LruCacheEvictor implements com.google.android.exoplayer2.upstream.cache.CacheEvictor {

    public final long maxBytes;
    public final TreeSet<CacheSpan> lruSpans;
    public long currentSize;

    /**
     * @param maxBytes The maximum number of cached bytes.
     */
    public LruCacheEvictor(long maxBytes) {
        this.maxBytes = maxBytes;
        lruSpans = new TreeSet<>(LruCacheEvictor::compareSpans);
    }

    public static int compareSpans(CacheSpan lhs, CacheSpan rhs) {
        long lastTouchTimestampDelta = lhs.lastTouchTimestamp - rhs.lastTouchTimestamp;
        if (lastTouchTimestampDelta == 0) {
            // Use the standard compareTo method as a tie breaker. This ensures that we don't remove
            // two spans whose lastTouchTimestamp values are the same but which aren't the same span.
            return lhs.compareTo(rhs);
        }
        // Compares directly instead of returning the delta, which could overflow an int;
        // timestamps 100 and 250 give -1, so the span touched at 100 sorts first and is evicted
        // first.
        return lhs.lastTouchTimestamp < rhs.lastTouchTimestamp ? -1 : 1;
    }

    @Override
    public void onCacheInitialized() {
        // Do nothing.
    }

    @Override
    public void onStartFile(com.google.android.exoplayer2.upstream.cache.Cache cache, String key, long position, long length) {
        // A length of -1 means unknown, so no space is reserved ahead of the write.
        if (length != -1L) {
            evictCache(cache, length);
        }
    }

    @Override
    public boolean requiresCacheSpanTouches() {
        return true;
    }

    @Override
    public void onSpanAdded(com.google.android.exoplayer2.upstream.cache.Cache cache, CacheSpan span) {
        lruSpans.add(span);
        currentSize += span.length;
        evictCache(cache, 0);
    }

    @Override
    public void onSpanRemoved(com.google.android.exoplayer2.upstream.cache.Cache cache, CacheSpan span) {
        lruSpans.remove(span);
        currentSize -= span.length;
    }

    @Override
    public void onSpanTouched(
            com.google.android.exoplayer2.upstream.cache.Cache cache, CacheSpan oldSpan, CacheSpan newSpan) {
        // Removing and re-adding sorts the span again under its new timestamp, because a TreeSet
        // does not reorder an element in place.
        onSpanRemoved(cache, oldSpan);
        onSpanAdded(cache, newSpan);
    }

    public final void evictCache(com.google.android.exoplayer2.upstream.cache.Cache cache, long requiredSpace) {
        // Relies on removeSpan calling back into onSpanRemoved, which shrinks currentSize and
        // empties lruSpans. For example, with maxBytes 100, currentSize 80 and requiredSpace 30,
        // spans are evicted until at most 70 bytes remain.
        while (currentSize + requiredSpace > maxBytes && !lruSpans.isEmpty()) {
            cache.removeSpan(lruSpans.first());
        }
    }
}
