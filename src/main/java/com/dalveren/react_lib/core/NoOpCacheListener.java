/*
 * Serves as an ExoPlayer CacheEvictor that never evicts anything, so the cache size is not bounded
 * through this class.
 */
package com.dalveren.react_lib.core;

import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.upstream.cache.CacheSpan;

/**
 * Every callback is empty and requiresCacheSpanTouches always returns false, so cache events have
 * no effect here.
 */
public final class NoOpCacheListener implements com.google.android.exoplayer2.upstream.cache.CacheEvictor {

  @Override
  public boolean requiresCacheSpanTouches() {
    return false;
  }

  @Override
  public void onStartFile(
          final Cache cache,
          final String key,
          final long position,
          final long length) {}

  @Override
  public void onCacheInitialized() {
  }

  @Override
  public void onSpanAdded(final Cache cache, final CacheSpan span) {}

  @Override
  public void onSpanRemoved(final Cache cache, final CacheSpan span) {}

  @Override
  public void onSpanTouched(final Cache cache, final CacheSpan oldSpan, final CacheSpan newSpan) {}
}
