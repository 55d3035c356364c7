package com.dalveren.react_lib.core

/**
 * Adds nothing to ProviderBase; it only passes the handler on.
 */
class ProviderWrapper2(provider: BridgeMethodHandler) : ProviderBase(provider)
