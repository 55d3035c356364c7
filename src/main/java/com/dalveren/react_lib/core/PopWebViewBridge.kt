package com.dalveren.react_lib.core

import android.content.Context
import com.dalveren.sz.livechat.addon.popwebview.proto.PopWebViewData

/** The web "popWebView" call: hands the page's result to the host page, which closes; a failure goes to onError. */
internal class PopWebViewBridge(context: Context, private val callback: PopWebViewCallback) :
    BridgeModule<PopWebViewData, Void>(context, PopWebViewData::class.java, Void::class.java) {
    override fun getModuleName(): String = "popWebView"

    override fun onBridgeCalled(request: PopWebViewData?) {
        try {
            callback.onDataReceived(request, 0)
        } catch (e: Exception) {
            callback.onError(e)
        }
    }
}
