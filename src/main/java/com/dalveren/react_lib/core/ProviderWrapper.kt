package com.dalveren.react_lib.core

/**
 * Adds nothing of its own; all behaviour comes from ProviderBase.
 */
class ProviderWrapper(provider: ActivityResultHandler) : ProviderBase(provider)
