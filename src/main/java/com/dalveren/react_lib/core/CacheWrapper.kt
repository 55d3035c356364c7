package com.dalveren.react_lib.core

/**
 * Adapter of the given [ImageDiskCache] as [KeyValueStore].
 */
class CacheWrapper(cache: ImageDiskCache) : StringCache(cache), KeyValueStore
