package com.dalveren.react_lib.core

/**
 * Adds nothing beyond wrapping the given DataCache in DataCacheProvider.
 */
class ProviderAdapter4(mProvider: DataCache) : DataCacheProvider(mProvider)
