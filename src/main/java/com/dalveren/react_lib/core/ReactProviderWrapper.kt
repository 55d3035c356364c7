package com.dalveren.react_lib.core

import android.content.Context

/**
 * The open-app-store package: its callback (which may be null) answers the page's lcOpenAppStore call.
 */
class ReactProviderWrapper(private val provider: CallbackProvider?) : ProviderBase(provider) {
    override fun modules(context: Context): List<BaseBridgeModule<*, *>> = listOf(OpenAppStoreBridge(context, provider))
}
