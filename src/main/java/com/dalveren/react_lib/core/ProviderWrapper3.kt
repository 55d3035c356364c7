package com.dalveren.react_lib.core

/**
 * Adds nothing to ProviderBase; it only passes the provider through.
 */
internal class ProviderWrapper3(
    mProvider: PopWebViewCallback
) : ProviderBase(mProvider)
