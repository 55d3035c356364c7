/*
 * Bridge module that ignores calls and instead, each time the view is shown, emits a
 * "viewWillReappear" event carrying its supplier's JSON.
 */
package com.dalveren.react_lib.core

import android.content.Context
import com.google.gson.JsonObject
import com.dalveren.web.sdk.bridge.internal.BridgeMessage

class ViewReappearModule(context: Context, val provider: JsonSupplier) : BridgeModule<Void?, JsonObject?>(context, Void::class.java, JsonObject::class.java) {

    override fun onShowView() {
        super.onShowView()
        // Nothing is emitted while emitter is null.
        emitter?.emit(BridgeMessage.forEvent(moduleName, provider.getJson()))
    }

    override fun getModuleName(): String {
        return "viewWillReappear"
    }

    override fun onBridgeCalled(request: Void?) {
        // no-op
    }

}
