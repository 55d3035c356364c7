package com.dalveren.react_lib.core

/** Gives the context holder its own package type. */
class ContextProviderAdapter(provider: ContextProviderHolder) : ProviderBase(provider)
