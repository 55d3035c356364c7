package com.dalveren.react_lib.core

/**
 * Adds nothing to ProviderAdapter apart from internal visibility.
 */
internal class ProviderAdapter3(provider: ResultProvider) : ProviderAdapter(provider) {}
