package com.dalveren.react_lib.core

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

/** The page's clipboard call: with text it copies the text, without it answers the clipboard's text. */
class ClipboardBridge(activity: Activity) :
    BaseBridgeModule<ClipboardBridge.Request, ClipboardBridge.Response>(activity, Request::class.java, Response::class.java) {

    class Request(val text: String? = null)

    class Response(val code: Int, val text: String)

    override fun getModuleName(): String = "clipboard"

    override fun onBridgeCalled(request: Request?) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val text = request?.text
        if (text != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText(context.packageName, text))
            sendResponse(Response(0, text))
        } else {
            val clip = clipboard.primaryClip
            val read = if (clip != null && clip.itemCount > 0) clip.getItemAt(0).coerceToText(context) else null
            sendResponse(Response(0, read?.toString() ?: ""))
        }
    }
}
