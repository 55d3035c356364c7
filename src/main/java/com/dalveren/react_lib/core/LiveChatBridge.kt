/*
 * Implements WebViewBridge for live chat by forwarding each call to another component. URLs go as
 * an Intent extra to the registered IntentListener, SDK calls go to TokenService, and request
 * strings go to ChatBotManager2, whose result is copied into a BotResponse. ServiceLocator lookups
 * use ?., so an unregistered service turns the call into a no-op.
 */
package com.dalveren.react_lib.core

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.Log
import com.dalveren.livechat.chatcore.entity.SendDataResponseEntity

class LiveChatBridge(private val context: Context) : WebViewBridge {

    override fun loadUrl(url: String) {
        val intent = Intent()
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        Log.d("[LiveChat]", "url $url")
        intent.putExtra("url", url)
        ServiceLocator.getService(IntentListener::class.java)?.handleIntent(context, intent)
    }

    override fun close() {
        // Only an Activity context can be finished, and otherwise close does nothing, not even
        // ChatCloseHelper.onClose.
        if (context is Activity) {
            ChatCloseHelper.onClose()
            context.finish()
        }
    }

    override fun callSdk(sdkParam: String, callback: TokenListener2) {
        // Stored before the lookup, so it is kept even with no TokenService registered.
        ChatSetup.setSdkParam(sdkParam)
        ServiceLocator.getService(TokenService::class.java)?.requestToken(sdkParam, callback)
    }

    override fun handleRequest(request: String): BotResponse? {
        Log.d("[LiveChat]", "handleChatData request=$request")
        val entity: SendDataResponseEntity = ChatBotManager2.getInstance().dispatchBridgeAction(request)
        val responseEntity = BotResponse()
        responseEntity.error = entity.error
        responseEntity.errorMessage = entity.errorMessage
        responseEntity.data = entity.data
        return responseEntity
    }
}
