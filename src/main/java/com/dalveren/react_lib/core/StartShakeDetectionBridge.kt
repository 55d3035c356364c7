/*
 * Pairs StartShakeDetectionRequest with a Jsonable WebDataResponse through BaseBridgeModule and
 * reports "startShakeDetection" as its module name.
 */
package com.dalveren.react_lib.core

import android.content.Context
import com.dalveren.web.sdk.bridge.internal.WebDataResponse
import com.dalveren.web.sdk.bridge.protocol.shake.StartShakeDetectionRequest

abstract class StartShakeDetectionBridge(context: Context) : BaseBridgeModule<StartShakeDetectionRequest, WebDataResponse<Jsonable>>(
    context,
    StartShakeDetectionRequest::class.java,
    WebDataResponse::class.java as Class<WebDataResponse<Jsonable>>,
) {
    companion object {
        const val SHAKE_EVENT_TYPE = "SHAKE_EVENT"
    }

    override fun getModuleName(): String = "startShakeDetection"
}
