/*
 * Handles navigate bridge calls by choosing between the provider's dispatch and its default live
 * chat page. Pages register a WbNavigateInterface into one shared static field, which is read on
 * every call. Dispatch happens only when that interceptor accepts the request, the config JSON has
 * a pageChannel key and webPromise is set; every other path opens the live chat page.
 */
package com.dalveren.react_lib.core

import android.content.Context
import com.google.gson.JsonObject
import com.dalveren.web.sdk.bridge.protocol.navigation.NavigateRequest

/**
 * 处理 navigate 请求，跳转交由 provider 执行。
 */
class NavigateBridgeModule(
    context: Context,
    private val provider: BridgeMethodHandler
) : BridgeModule<NavigateRequest, Any?>(
    context, NavigateRequest::class.java, Any::class.java
) {

    private val TAG = "WBNavigateBridgeModule"

    override fun onBridgeCalled(request: NavigateRequest?) {
        try {
            val handler = wbNavigateInterface
            // Gson returns null for a null config, so the pageChannel check fails and the live
            // chat page opens.
            val jsonObj = JsonDefaults.gson.fromJson(request?.config, JsonObject::class.java)
            AdapterCore.getLogHandler().d(TAG, "jsonObj:$jsonObj")
            handler?.run {
                if (this.shouldIntercept(request)) {
                    if (jsonObj?.has("pageChannel") == true) {
                        // 没有 webPromise 时交给下面的默认跳转处理
                        webPromise?.let {
                            provider.dispatchNavigate(
                                it, emitter, request, context
                            )
                        }
                    } else {
                        provider.openLiveChatPage(context, request)
                    }
                } else {
                    provider.openLiveChatPage(context, request)
                }
            } ?: provider.openLiveChatPage(context, request)
        } catch (e: Exception) {
            // Any exception, including malformed config JSON, is only logged here.
            AdapterCore.getLogHandler().d(TAG, "Exception:$e")
        }
    }

    override fun getModuleName(): String = MODULE_NAME

    /**
     * bridge 本身不做跳转的代理，页面以下方法订阅实现自己的跳转代理
     * @see NavigateBridgeModule.registerWbNavigateInterface
     */
    fun findWbNavigateInterface(): WbNavigateInterface? {

        return null

    }

    interface WbNavigateInterface {
        fun shouldIntercept(request: NavigateRequest?): Boolean
    }

    companion object {
        var wbNavigateInterface: WbNavigateInterface? = null

        @JvmStatic
        fun registerWbNavigateInterface(wbNavigateInterface: WbNavigateInterface) {
            this.wbNavigateInterface = wbNavigateInterface
        }

        const val MODULE_NAME = "navigate"
    }
}
