/*
 * Exposes a floating-bubble provider to React Native JavaScript. It can show the bubble over the
 * current activity at a position and size parsed from a JSON string, or hide it. Both methods map
 * the provider's BubbleResult onto a BridgeResponse, passing a Failure's code and message through.
 * Thrown exceptions become error responses that carry the exception message.
 */
package com.dalveren.addon.rnfloatingbubble.bridge.react

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.module.annotations.ReactModule
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver
import com.dalveren.react_lib.core.BubbleParams
import com.dalveren.react_lib.core.BubbleProvider
import com.dalveren.react_lib.core.BubbleResult
import com.dalveren.react_lib.core.BridgeResponse
import com.dalveren.react_lib.core.JsonUtil
import com.dalveren.react_lib.core.NotNull
import com.dalveren.react_lib.core.Nullable

@ReactModule(name = RNFloatingBubbleModule.NAME)
class RNFloatingBubbleModule(
    @NotNull context: ReactApplicationContext,
    @NotNull provider: BubbleProvider
) : ReactContextBaseJavaModule(context) {

    private val provider: BubbleProvider = provider

    @NotNull
    override fun getName(): String {
        return NAME
    }

    @ReactMethod
    fun hideRNFloatingBubble(@NotNull promise: Promise) {
        val resolver = PromiseResolver(promise)
        try {
            // The when covers Success and Failure; a Failure with a null message resolves with an
            // empty string.
            when (val result = provider.hide()) {
                is BubbleResult.Success -> {
                    resolver.resolve(BridgeResponse.success())
                }

                is BubbleResult.Failure -> {
                    resolver.resolve(BridgeResponse.error(result.code(), result.message() ?: ""))
                }
            }
        } catch (e: Exception) {
            resolver.resolve(BridgeResponse.error(e.message ?: ""))
        }
    }

    @ReactMethod
    fun showRNFloatingBubble(@Nullable jsonString: String?, @NotNull promise: Promise) {
        val resolver = PromiseResolver(promise)
        try {
            JsonUtil.fromJson(jsonString, BubbleParams::class.java)?.let {
                // currentActivity is force-unwrapped, so when no activity is attached the
                // resulting exception is caught below and resolved as an error carrying its
                // message.
                when (val result =
                    provider.show(currentActivity!!, it.x(), it.y(), it.width(), it.height(), false)) {
                    is BubbleResult.Success -> {
                        resolver.resolve(BridgeResponse.success())
                    }

                    is BubbleResult.Failure -> {
                        resolver.resolve(
                            BridgeResponse.error(
                                result.code(),
                                result.message() ?: ""
                            )
                        )
                    }
                }
                // Makes the let block evaluate to Unit, a non-null value, so the elvis fallback
                // runs only when fromJson returns null and never after a show attempt.
                Unit
            } ?: resolver.resolve(BridgeResponse.error("Invalid bubble params"))
        } catch (e: Exception) {
            resolver.resolve(BridgeResponse.error(e.message ?: ""))
        }
    }

    companion object {
        const val NAME: String = "SHPRNFloatingBubble"
    }
}
