/*
 * Bridge module "showToast" that turns a ToastParams request into toast data for the
 * ContextDataHandler, then replies success or failure.
 */
package com.dalveren.react_lib.core

import android.content.Context
import android.text.TextUtils

class ShowToastModule(context: Context,
                      val provider: ContextDataHandler,
) : TypedRequestBase<ToastParams, BridgeResponse>(context, ToastParams::class.java, BridgeResponse::class.java) {

    override fun getModuleName(): String = "showToast"

    override fun onBridgeCalled(request: ToastParams?) {
        // Without a toast object, the whole request is forwarded if it has a message; a null or
        // empty message fails.
        if (request?.toast == null) {
            if (TextUtils.isEmpty(request?.message)) {
                sendResponse(BridgeResponse.failure())
            } else {
                provider.onData(context, request)
                sendResponse(BridgeResponse.success())
            }
        } else if (request.toast != null) {
            // With a toast object, its message and icon type are wrapped in a ResultMessage before
            // forwarding.
            val message = ResultMessage.ResultBuilder()
                    .setMessage(request.toast.message)
                    .setIconType(request.toast.iconType)
                    .build()
            provider.onData(context, message)
            sendResponse(BridgeResponse.success())
        }
    }
}
