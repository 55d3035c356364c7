/*
 * Exposes QR extraction to JavaScript under the name GAQRCodeExtractor. It parses the JSON string
 * argument into a request and hands it, with a wrapped promise, to the injected provider.
 */
package com.dalveren.react.sdk.bridge.modules.app.qrcode

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.module.annotations.ReactModule
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver
import com.dalveren.react.sdk.bridge.protocol.QRCodeExtractorRequest
import com.dalveren.react.sdk.util.GsonUtil

@ReactModule(name = QRCodeModule.NAME)
class QRCodeModule(
    val reactContext: ReactApplicationContext,
    val implementation: IQRCodeModuleProvider
) : ReactContextBaseJavaModule(reactContext) {

    companion object {
        const val NAME = "GAQRCodeExtractor"
    }

    @ReactMethod
    fun extractQRCode(param: String, promise: Promise) {
        // An empty string is rejected at once. Any non-empty text goes to Gson, and malformed JSON
        // makes Gson throw here without being caught.
        if (param.isNotEmpty()) {
            var request: QRCodeExtractorRequest = GsonUtil.GSON.fromJson(param, QRCodeExtractorRequest::class.java)

            // From here the provider owns the promise and must settle it.
            implementation.extractQRCode(request, PromiseResolver(promise))
        } else {
            promise.reject("E_INVALID_PARAM", "extractQRCode param is empty")
        }
    }

    override fun getName(): String {
        return NAME
    }
}
