package com.dalveren.react_lib.core

import android.content.Context

/**
 * A host provider as a bridge package: createPackage builds, for the context, the web bridge
 * modules that serve the provider's kind. The adapters of the live chat page only fix the type.
 */
open class ProviderBase(private val provider: Any?) {

    fun createPackage(context: Context): ContentSource = object : ContentSource() {
        override fun getItems(): List<BaseBridgeModule<*, *>> = modules(context)
    }

    /** A callback provider serves a bridge of its callback's name: its adapter names the module. */
    protected open fun modules(context: Context): List<BaseBridgeModule<*, *>> = when (val p = provider) {
        is SdkParamListener -> listOf(LiveChatGetTokenModule(context, p))
        is ContextDataHandler -> listOf(ShowToastModule(context, p))
        is ResultProvider -> listOf(NetworkInfoModule(context, p))
        is PageConfigHandler -> listOf(ConfigurePageModule2(context, p))
        is PopWebViewCallback -> listOf(PopWebViewBridge(context, p))
        is ActivityResultHandler -> listOf(FullScreenImageModule(context, p))
        is KeyValueStore -> listOf(SaveModule(context, p), LoadBridgeModule(context, p), ClearCacheModule(context, p))
        is LoginDelegate -> listOf(LoginBridgeModule(context, p))
        is JsonSupplier -> listOf(ViewReappearModule(context, p))
        is BridgeMethodHandler -> listOf(NavigateBridgeModule(context, p))
        is VersionProvider -> listOf(CheckVersionModule2(context, p))
        else -> emptyList()
    }
}
