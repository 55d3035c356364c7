package com.dalveren.react_lib.core

import android.content.Context

/**
 * Serves the page's facial verification bridge; the callback provider may be null.
 */
class DefaultProvider(private val provider: CallbackProvider?) : ProviderBase(provider) {
    override fun modules(context: Context) = listOf(FacialVerificationBridge(context, provider))
}
