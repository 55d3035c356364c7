/*
 * Bridges navigation calls from a React view. dispatchNavigate hands the request to the callback
 * registered under "navigate". openLiveChatPage launches DefaultWebActivity with the request URL
 * and a page type read from its navbarStr JSON. When the request asks for it, it then finishes the
 * view's activity.
 */
package com.dalveren.react_lib.core

import android.content.Context
import android.content.Intent
import com.google.gson.JsonObject
import com.dalveren.sz.library.livechat.DefaultWebActivity
import com.dalveren.web.sdk.bridge.protocol.navigation.NavigateRequest

class NavigateBridge (private val webPageView: ReactView): BridgeMethodHandler{
    override fun dispatchNavigate(promise: KeyedSetter<Any?>, eventEmitter: EventEmitter, data: Any?, context: Context) {
        // Does nothing when no callback is registered under "navigate".
        CallbackManager.getCallback("navigate")?.handleEventWithContext(promise, eventEmitter, data, context)
    }

    override fun openLiveChatPage(context: Context, data: NavigateRequest?){
        data?.let {
            val intent = Intent(context, DefaultWebActivity::class.java).apply {
                putExtra(DefaultWebActivity.urlKey, it.url)
            }

            // The page type keeps this initial value when navbarStr parses to null or lacks
            // liveChatPageType, so the extra is still put.
            var id = ""
            val jsonDefaults = JsonDefaults.gson.fromJson(
                data.navbarStr,
                JsonObject::class.java
            )
            if (jsonDefaults != null) {
                if (jsonDefaults.has("liveChatPageType")) {
                    id = jsonDefaults.get("liveChatPageType").asString
                }
            }

            intent.putExtra(DefaultWebActivity.pageTypeKey, id)
            context.startActivity(intent)
            if (data.popSelf()) {
                MainThreadHandler.getInstance().run {
                    webPageView.activity.finish()
                }
            }
        }
    }
}
