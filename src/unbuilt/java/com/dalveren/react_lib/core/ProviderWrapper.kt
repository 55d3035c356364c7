package com.dalveren.react_lib.core

/**
 * Adds nothing of its own; all behaviour comes from ProviderBase2.
 */
class ProviderWrapper(provider: ActivityResultHandler) : ProviderBase2(provider)
