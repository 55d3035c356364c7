/*
 * Exposes one JavaScript-callable method under the module name GADeviceInfo. It takes a JSON
 * string, parses it into an UploadDeviceInfoRequest and passes it, with the promise wrapped in a
 * PromiseResolver, to the injected IUploadDeviceInfoProvider, which alone settles the promise.
 */
package com.dalveren.react.sdk.bridge.modules.app.deviceinfo

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.module.annotations.ReactModule
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver
import com.dalveren.react.sdk.bridge.protocol.UploadDeviceInfoRequest
import com.dalveren.react.sdk.util.GsonUtil

@ReactModule(name = UploadDeviceInfoModule.NAME)
class UploadDeviceInfoModule(
    reactContext: ReactApplicationContext,
    val implementation: IUploadDeviceInfoProvider
) : ReactContextBaseJavaModule(reactContext) {

    companion object {
        const val NAME = "GADeviceInfo"
    }

    @ReactMethod
    fun uploadDeviceInfo(
        param: String,
        promise: Promise
    ) {
        // The parsed request shadows the String parameter, so the raw JSON is no longer reachable
        // below this line.
        val param = GsonUtil.GSON.fromJson(param, UploadDeviceInfoRequest::class.java)
        implementation.uploadDeviceInfo(
            param,
            PromiseResolver(promise)
        )
    }

    override fun getName(): String {
        return NAME
    }
}
