package com.dalveren.react_lib.core

/**
 * Adds no behaviour; it only fixes the MultiProviderBase source to a SourceProvider.
 */
class MultiProviderAdapter(mProvider: SourceProvider) : MultiProviderBase(mProvider)
