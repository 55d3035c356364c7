package com.dalveren.react_lib.core

/**
 * Adds no behaviour; it only fixes the ProviderBase source to a VersionProvider.
 */
class MultiProviderAdapter(mProvider: VersionProvider) : ProviderBase(mProvider)
