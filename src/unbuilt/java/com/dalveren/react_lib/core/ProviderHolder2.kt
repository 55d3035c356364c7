package com.dalveren.react_lib.core

/**
 * Adds nothing and passes provider straight to ProviderHolder.
 */
internal class ProviderHolder2(provider: JsonSupplier) : ProviderHolder(
    provider
)
