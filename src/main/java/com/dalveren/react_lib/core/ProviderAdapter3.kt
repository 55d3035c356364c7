package com.dalveren.react_lib.core

/**
 * Adds nothing to ProviderBase apart from internal visibility.
 */
internal class ProviderAdapter3(provider: ResultProvider) : ProviderBase(provider) {}
