/*
 * Handles the bridge call named save: it validates the request, then writes the key-value pair to
 * the provider off the calling thread and reports success or error through the web promise.
 */
package com.dalveren.react_lib.core

import android.content.Context

// Bridge module that saves a value under a key through the native provider
class SaveModule(context: Context, val provider: KeyValueStore) :
    BridgeModule<BridgeRequest, BridgeResponse>(context, BridgeRequest::class.java, BridgeResponse::class.java) {

    override fun onBridgeCalled(request: BridgeRequest?) {
        request?.run {
            val promise = this@SaveModule.getWebPromise()
            // A blank key or a null value is answered with an error at once, and nothing is
            // written.
            if (key.isNullOrBlank() || value == null) {
                promise?.put(BridgeResponse.error())
            } else {
                ThreadUtils2.executeDefault {
                    saveWithPromise(this, promise)
                }
            }
        }
    }

    private fun saveWithPromise(req: BridgeRequest, promise: KeyedSetter<BridgeResponse>?) {
        provider.putValue(req.key!!, req.value!!, req.flag == 1)
        promise?.put(BridgeResponse.success())
    }

    override fun getModuleName(): String = "save"
}
