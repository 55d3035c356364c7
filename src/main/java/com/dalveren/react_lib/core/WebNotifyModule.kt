/*
 * Bridge module registered as "webNotify" that takes JSON requests, pulls out a notification type,
 * and hands it with the request to subclasses through onNotify.
 */
package com.dalveren.react_lib.core

import android.content.Context
import com.google.gson.JsonObject
import com.dalveren.web.sdk.bridge.protocol.common.StatusResponse

abstract class WebNotifyModule(context: Context) : BaseBridgeModule<JsonObject, StatusResponse>(context, JsonObject::class.java, StatusResponse::class.java) {
    override fun getModuleName(): String {
        return "webNotify"
    }

    /**
     * Final so subclasses cannot skip the type check; a null request, a missing "notifyType" key
     * or an empty string means onNotify is not called.
     */
    final override fun onBridgeCalled(request: JsonObject?) {
        val notifyType : String? = request?.get("notifyType")?.asString
        if (notifyType != null && notifyType.isNotEmpty()) {
            onNotify(notifyType, request)
        }
    }

    abstract fun onNotify(type: String, request: JsonObject?)
}
