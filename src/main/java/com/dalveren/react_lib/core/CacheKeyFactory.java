package com.dalveren.react_lib.core;

import com.google.android.exoplayer2.upstream.DataSpec;

/**
 * Maps an ExoPlayer DataSpec to a cache key. DEFAULT delegates to CacheKeyUtil.getCacheKey.
 */
public interface CacheKeyFactory {

  /** Returns the cache key for the given data spec. */
  String getKey(DataSpec dataSpec);

  /**
   * The default factory.
   */
  CacheKeyFactory DEFAULT = CacheKeyUtil::getCacheKey;
}
