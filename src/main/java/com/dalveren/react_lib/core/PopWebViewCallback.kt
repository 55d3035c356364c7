/*
 * Module-internal callback receiving possibly-null PopWebViewData with a flow id, or an exception.
 */
package com.dalveren.react_lib.core

import com.dalveren.sz.livechat.addon.popwebview.proto.PopWebViewData

internal interface PopWebViewCallback {
    fun onDataReceived(pushToClientEvent: PopWebViewData?, flowId: Int)
    fun onError(e: Exception)
}
