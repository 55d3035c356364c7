package com.dalveren.react_lib.core

/**
 * Adapter of the given [DiskCache] as [DataCache].
 */
class CacheWrapper(cache: DiskCache) : StringCache(cache), DataCache
