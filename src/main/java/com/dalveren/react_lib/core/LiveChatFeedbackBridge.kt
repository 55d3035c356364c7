/*
 * Bridge module registered as liveChatFeedbackShow that takes a typed show request and either
 * loads the request's URL into the WebView bridge or closes it.
 */
package com.dalveren.react_lib.core

import android.content.Context

class LiveChatFeedbackBridge(context: Context, val provider: WebViewBridge) : TypedRequestBase<LiveChatFeedbackShowRequest, Void>(context, LiveChatFeedbackShowRequest::class.java, Void::class.java) {
    override fun getModuleName(): String {
        return "liveChatFeedbackShow"
    }

    override fun onBridgeCalled(request: LiveChatFeedbackShowRequest?) {
        // A null request is ignored, so nothing is opened or closed.
        if (null != request) {
            if (request.mShow) {
                provider.loadUrl(request.mUrl)
            } else {
                provider.close()
            }
        }
    }
}
