package com.dalveren.react_lib.core

import android.app.Activity
import android.content.Intent

/** The page's shareData call: the given text and/or url go out through the Android share sheet. */
class ShareBridge(private val activity: Activity) :
    BaseBridgeModule<ShareBridge.Request, BridgeResponse>(activity, Request::class.java, BridgeResponse::class.java) {

    class Request(val text: String? = null, val url: String? = null, val title: String? = null)

    override fun getModuleName(): String = JsBridgeMethods.SHARE_DATA

    override fun onBridgeCalled(request: Request?) {
        val content = listOfNotNull(request?.text, request?.url).filter { it.isNotEmpty() }.joinToString("\n")
        if (content.isEmpty()) {
            sendResponse(BridgeResponse.error("nothing to share"))
            return
        }
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, content)
        try {
            activity.startActivity(Intent.createChooser(send, request?.title))
            sendResponse(BridgeResponse.success())
        } catch (e: RuntimeException) {
            sendResponse(BridgeResponse.error(e.toString()))
        }
    }
}
