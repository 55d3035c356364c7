package com.dalveren.react_lib.core

/**
 * Adds nothing to ProviderDelegate; it only passes the provider through.
 */
class ProviderWrapper3(
    mProvider: ProviderSource
) : ProviderDelegate(mProvider)
