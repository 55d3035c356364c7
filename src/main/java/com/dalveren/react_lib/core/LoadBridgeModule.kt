/*
 * Answers "load" bridge calls by looking up the request key in the injected KeyValueStore and
 * replying through webPromise. A null request gets no reply, and a null key gets status 0 at once.
 * Otherwise a LoadTask reads the store on a background thread via BGThreadUtil. It replies with
 * status 1 and the value, or status 0 when nothing is stored.
 */
package com.dalveren.react_lib.core

import android.content.Context

import com.dalveren.react.sdk.util.BGThreadUtil

class LoadBridgeModule(
        context: Context,
        private val provider: KeyValueStore
) : BaseBridgeModule<BridgeRequest, DataStoreLoadResponse>(
        context,
        BridgeRequest::class.java,
        DataStoreLoadResponse::class.java
) {
    override fun getModuleName() = "load"

    override fun onBridgeCalled(request: BridgeRequest?) {
        request ?: return

        // This reads the promise now, so the background task answers the promise that was current
        // when the call arrived.
        val webPromise = this.webPromise
        if (request.key == null) {
            webPromise?.put(DataStoreLoadResponse(status = 0, data = null))
            return
        }
        BGThreadUtil.post(
                LoadTask(webPromise, this, request)
        )
    }

    private class LoadTask(
        private val webPromise: KeyedSetter<DataStoreLoadResponse>?,
        private val module: LoadBridgeModule,
        private val request: BridgeRequest
    ) : Runnable {
        override fun run() {
            val value = module.provider.getValue(request.key)
            if (value == null) {
                webPromise?.put(DataStoreLoadResponse(status = 0, data = null))
            } else {
                webPromise?.put(DataStoreLoadResponse(status = 1, data = value))
            }
        }
    }
}
