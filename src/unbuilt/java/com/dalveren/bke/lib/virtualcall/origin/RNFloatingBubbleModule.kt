/*
 * Lets JavaScript show and hide a floating bubble by delegating to ReactActivityHost and
 * translating its ApiResult3 return into promise results. Success maps to PromiseResults.success,
 * and Error maps to PromiseResults.error carrying the host's code and message. Thrown exceptions
 * map to PromiseResults.failure, a separate result kind from error.
 */
package com.dalveren.bke.lib.virtualcall.origin

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.module.annotations.ReactModule
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver
import com.dalveren.react_lib.core.ApiResult3
import com.dalveren.react_lib.core.FloatingBubbleRequest
import com.dalveren.react_lib.core.JsonBean
import com.dalveren.react_lib.core.PromiseResults
import com.dalveren.react_lib.core.ReactActivityHost

@ReactModule(name = RNFloatingBubbleModule.NAME)
class RNFloatingBubbleModule internal constructor(
    context: ReactApplicationContext,
    private val provider: ReactActivityHost
) : ReactContextBaseJavaModule(context) {

    companion object {
        const val NAME = "SHPRNFloatingBubble"
    }

    /**
     * Hiding calls provider.getPopupResult() and maps its result; a null errorMsg is sent as an
     * empty string.
     */
    @ReactMethod
    fun hideRNFloatingBubble(promise: Promise) {
        val resolver = PromiseResolver(promise)
        try {
            when (val result = provider.getPopupResult()) {
                is ApiResult3.Success -> {
                    resolver.resolve(PromiseResults.success())
                }

                is ApiResult3.Error -> {
                    resolver.resolve(PromiseResults.error(result.errorCode, result.errorMsg ?: ""))
                }

                else -> {
                }
            }
        } catch (exception: Exception) {
            resolver.resolve(PromiseResults.failure(exception.message ?: ""))
        }
    }


    /**
     * Passes the current activity, the parsed module, params, width and height values, and false
     * to provider.setListener.
     */
    @ReactMethod
    fun showRNFloatingBubble(params: String?, promise: Promise) {
        val resolver = PromiseResolver(promise)
        try {
            // A null parse result resolves failure "Invalid parameters"; a missing current
            // activity throws at the non-null assertion and resolves failure with that exception's
            // message.
            JsonBean.fromJson(params, FloatingBubbleRequest::class.java)?.let {
                when (val result = provider.setListener(currentActivity!!, it.module, it.params, it.widthValue, it.heightValue, false)) {
                    is ApiResult3.Success -> {
                        resolver.resolve(PromiseResults.success())
                    }

                    is ApiResult3.Error -> {
                        resolver.resolve(PromiseResults.error(result.errorCode, result.errorMsg ?: ""))
                    }

                    else -> {
                    }
                }
            } ?: resolver.resolve(PromiseResults.failure("Invalid parameters"))
        } catch (exception: Exception) {
            resolver.resolve(PromiseResults.failure(exception.message ?: ""))
        }
    }

    override fun getName() = NAME

}
