/*
 * Bridge module named "clear" that removes the request's key from the KeyValueStore and then
 * replies with success; a null request gets no reply at all.
 */
package com.dalveren.react_lib.core

import android.content.Context
import com.dalveren.react.sdk.util.BGThreadUtil

class ClearCacheModule(context: Context, private val provider: KeyValueStore) :
    BaseBridgeModule<BridgeRequest?, BridgeResponse?>(
        context,
        BridgeRequest::class.java,
        BridgeResponse::class.java
    ) {

    override fun onBridgeCalled(body: BridgeRequest?) {
        body?.let {
            // The promise is read into a local before posting, so the Runnable answers the promise
            // that was current when the call arrived; if it is null, the key is still removed but
            // nobody is answered.
            val promise: KeyedSetter<BridgeResponse?>? = this@ClearCacheModule.webPromise
            BGThreadUtil.post(object : Runnable {
                override fun run() {
                    provider.removeValue(body.key)
                    promise?.put(BridgeResponse.success())
                }
            })
        }
    }

    override fun getModuleName(): String = "clear"
}
