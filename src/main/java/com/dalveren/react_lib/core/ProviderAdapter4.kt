package com.dalveren.react_lib.core

/**
 * Adds nothing beyond wrapping the given KeyValueStore in ProviderBase.
 */
class ProviderAdapter4(mProvider: KeyValueStore) : ProviderBase(mProvider)
