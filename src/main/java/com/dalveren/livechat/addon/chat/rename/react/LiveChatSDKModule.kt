/*
 * Exposes three promise-based methods to React Native under the module name GACSLiveChat. Each
 * method takes a JSON string, parses it with Gson and hands the work to the injected
 * WebViewBridge. Feedback display and token requests resolve with LiveChatGetTokenResponse. The
 * chat bubble call resolves with BotResponse. Failures the code handles resolve the promise with
 * an error field rather than rejecting it, so JavaScript callers must check that field; token
 * outcomes are filled in later by TokenCallback.
 */
package com.dalveren.livechat.addon.chat.rename.react

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.module.annotations.ReactModule
import com.google.gson.JsonObject
import com.dalveren.livechat.addon.chat.proto.LiveChatGetTokenResponse
import com.dalveren.react_lib.core.AdapterCore
import com.dalveren.react_lib.core.BotResponse
import com.dalveren.react_lib.core.ChatAccountParams
import com.dalveren.react_lib.core.ChatDataHolder
import com.dalveren.react_lib.core.JsonHelper2
import com.dalveren.react_lib.core.LiveChatFeedbackShowRequest2
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver
import com.dalveren.react_lib.core.WebViewBridge

@ReactModule(name = "GACSLiveChat")
class LiveChatSDKModule(private val context: ReactApplicationContext, val provider: WebViewBridge) :
    ReactContextBaseJavaModule(context) {
    private val TAG = "LiveChatSDKModule"

    @ReactMethod
    fun liveChatFeedbackShow(params: String?, promise: Promise) {
        AdapterCore.getLogHandler().d(TAG,"liveChatFeedbackShow params:" + params)
        val resolver = PromiseResolver<LiveChatGetTokenResponse>(promise)

        // runCatching turns malformed JSON into null, and Gson also yields null for a null or
        // empty params string, so both cases fall into the "parameter invalid" branch.
        val request: LiveChatFeedbackShowRequest2? = runCatching {
            JsonHelper2.gson.fromJson(params, LiveChatFeedbackShowRequest2::class.java)
        }.getOrNull()
        if (request != null) {
            // When isShown is true, request.url is opened in the bridge; when it is false, the
            // bridge is closed. Both cases then report success.
            if (request.isShown)
                provider.loadUrl(request.url)
            else
                provider.close()
            // Success here is code 0 with an empty message and no token payload.
            resolver.resolve(LiveChatGetTokenResponse(ResultCode.SUCCESS, "", null))
        } else
            resolver.resolve(LiveChatGetTokenResponse(1, "parameter invalid", null))
    }

    @ReactMethod
    fun liveChatGetToken(params: String?, promise: com.facebook.react.bridge.Promise) {
        AdapterCore.getLogHandler().d(TAG,"liveChatGetToken params:" + params)
        val resolver = PromiseResolver<LiveChatGetTokenResponse>(promise)
        // Null or malformed JSON resolves error 1. Otherwise the promise is resolved only once callSdk
        // calls back into TokenCallback.
        val accountParams: ChatAccountParams? = runCatching {
            JsonHelper2.gson.fromJson(params, ChatAccountParams::class.java)
        }.getOrNull()
        if (accountParams == null) {
            resolver.resolve(LiveChatGetTokenResponse(1, "parameter invalid", null))
            return
        }
        // TokenCallback owns the resolver, so the final code for this call is 0, -1 or -2, chosen
        // there from what the bridge reports.
        provider.callSdk(accountParams.sdk_param, TokenCallback(resolver))
    }

    override fun getName(): String {
        return "GACSLiveChat"
    }

    /**
     * TokenCallback shares these codes when it maps bridge outcomes; parse errors in this module
     * use the literal 1, which is not one of them.
     */
    object ResultCode {
        const val SUCCESS = 0
        const val FAILURE = -1
        const val NOT_LOGGED_IN = -2
    }

    @ReactMethod
    fun sendDataToFloatingChatBubble(params: String?, promise: com.facebook.react.bridge.Promise) {
        AdapterCore.getLogHandler().d(TAG,"sendDataToFloatingChatBubble params=$params")
        val resolver = PromiseResolver<BotResponse>(promise)
        try {
            val dataHolder = JsonHelper2.gson.fromJson(params, ChatDataHolder::class.java)
            // A null holder or null chatData sends an empty string to handleRequest. A non-null
            // reply is passed to JavaScript unchanged.
            provider.handleRequest(dataHolder?.chatData ?: "")?.let {
                resolver.resolve(it)
            } ?: kotlin.run {
                val botResponse = BotResponse()
                botResponse.error = 1
                botResponse.errorMessage = "chat bot is null"
                botResponse.data = JsonObject()
                resolver.resolve(botResponse)
            }
        } catch (e: Exception) {
            val botResponse = BotResponse()
            botResponse.error = 1
            botResponse.errorMessage = e.message
            botResponse.data = JsonObject()
            resolver.resolve(botResponse)
        }
    }
}
