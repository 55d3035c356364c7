package com.dalveren.react_lib.core;

import com.google.android.exoplayer2.upstream.cache.Cache;

/**
 * Every callback is empty and ˋ always returns false, so cache events have no effect here.
 */
public final class NoOpCacheListener implements com.google.android.exoplayer2.upstream.cache.b {

  @Override
  public boolean ˋ() {
    return false;
  }

  @Override
  public void ˎ(
          final Cache cache,
          final String key,
          final long position,
          final long length) {}

  @Override
  public void ˏ() {
  }

  @Override
  public void ʻ(final Cache cache, final CacheSegment span) {}

  @Override
  public void ᐝ(final Cache cache, final CacheSegment span) {}

  @Override
  public void ˊ(final Cache cache, final CacheSegment oldSpan, final CacheSegment newSpan) {}
}
