/*
 * Exposes a bridge call named getNetworkInfo that takes no request and replies with whatever the
 * ResultProvider's prefetch delivers. An exception thrown synchronously by prefetch becomes a
 * failure result carrying the exception's text.
 */
package com.dalveren.react_lib.core

import android.content.Context

class NetworkInfoModule(context: Context, private val provider: ResultProvider) :
    BridgeModule<Void, BridgeResult<CoreBaseHelper>>(
        context,
        Void::class.java,
        BridgeResult::class.java as Class<BridgeResult<CoreBaseHelper>>,
    ) {
    override fun onBridgeCalled(request: Void?) {
        try {
            provider.prefetch(context) {
                sendResponse(it)
            }
        } catch (exp: Exception) {
            sendResponse(BridgeResult.failureWithMessage(exp.toString()))
        }
    }

    override fun getModuleName(): String {
        return "getNetworkInfo"
    }
}
