package com.dalveren.react_lib.core

/**
 * Adds nothing and passes provider straight to ProviderBase.
 */
internal class ProviderHolder2(provider: JsonSupplier) : ProviderBase(
    provider
)
