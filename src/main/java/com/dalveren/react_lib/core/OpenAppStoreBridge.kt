package com.dalveren.react_lib.core

import android.content.Context

/** The web "lcOpenAppStore" call, handed to the host's callback registered under that name (LiveChatTask's). */
class OpenAppStoreBridge(context: Context, private val provider: CallbackProvider?) :
    BridgeModule<String, Any?>(context, String::class.java, Any::class.java) {
    override fun getModuleName(): String = "lcOpenAppStore"

    override fun onBridgeCalled(request: String?) {
        val promise = webPromise ?: return
        provider?.handleEventWithContext(promise, emitter, request, context)
    }
}
