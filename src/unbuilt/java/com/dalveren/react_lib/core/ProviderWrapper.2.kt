package com.dalveren.react_lib.core

/**
 * Adds nothing to BaseProvider; it only passes the provider through.
 */
class ProviderWrapper: BaseProvider {
    constructor(provider: ProviderSource) : super(provider)
}
