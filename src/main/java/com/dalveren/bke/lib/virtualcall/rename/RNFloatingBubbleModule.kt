/*
 * Lets JavaScript show a floating bubble through the injected ReactActivityHost and read back the
 * host's popup result, under the module name "SHPRNFloatingBubble". Both methods resolve their
 * promise from an ApiResult3. Success becomes a success response, and Error carries its code
 * across, with a null message turned into an empty string. Exceptions become message-only error
 * responses, and any other ApiResult3 case leaves the promise unanswered.
 */
package com.dalveren.bke.lib.virtualcall.rename

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.module.annotations.ReactModule
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver
import com.dalveren.react_lib.core.ApiResult3
import com.dalveren.react_lib.core.BridgeResponse
import com.dalveren.react_lib.core.JsonModel
import com.dalveren.react_lib.core.RNFloatingBubbleRequest
import com.dalveren.react_lib.core.ReactActivityHost

@ReactModule(name = RNFloatingBubbleModule.NAME)
@SuppressWarnings("unused")
class RNFloatingBubbleModule(context: ReactApplicationContext, private val provider: ReactActivityHost) : ReactContextBaseJavaModule(context) {

    override fun getName(): String {
        return NAME
    }

    companion object {
        const val NAME = "SHPRNFloatingBubble"
    }

    @SuppressWarnings("unused")
    @ReactMethod
    fun showRNFloatingBubble(params: String?, promise: Promise) {
        val resolver = PromiseResolver<BridgeResponse>(promise)
        try {
            // The parsed request supplies the module, width, height and its own params; inside
            // run, this.params is the request's field, not the method argument of the same name.
            // With no current activity, the non-null assertion throws and the catch resolves the
            // error.
            JsonModel.fromJsonString(params, RNFloatingBubbleRequest::class.java)?.run {
                when (val y = provider.createPopup(currentActivity!!, module, this.params, width, height, false)) {
                    is ApiResult3.Success -> resolver.resolve(BridgeResponse.success())
                    is ApiResult3.Error -> resolver.resolve(BridgeResponse.error(y.errorCode, y.errorMsg ?: ""))
                    else -> {}
                }
            } ?: resolver.resolve(BridgeResponse.error("Invalid parameters"))
        } catch (ex: Exception) {
            // Failures without a code use the message-only BridgeResponse.error overload.
            resolver.resolve(BridgeResponse.error(ex.message ?: ""))
        }
    }

    @SuppressWarnings("unused")
    @ReactMethod
    fun hideRNFloatingBubble(promise: Promise) {
        val resolver = PromiseResolver<BridgeResponse>(promise)
        try {
            // The method closes nothing itself; it only reads the host's popupResult and maps it
            // the same way showRNFloatingBubble maps createPopup.
            when (val y = provider.popupResult) {
                is ApiResult3.Success -> resolver.resolve(BridgeResponse.success())
                is ApiResult3.Error -> resolver.resolve(BridgeResponse.error(y.errorCode, y.errorMsg ?: ""))
                else -> {}
            }
        } catch (ex: Exception) {
            resolver.resolve(BridgeResponse.error(ex.message ?: ""))
        }
    }
}
