package com.dalveren.react_lib.core

/**
 * Adds nothing to BaseProviderWrapper; it only passes the handler on.
 */
class ProviderWrapper2(provider: BridgeMethodHandler) : BaseProviderWrapper(provider)
