/*
 * Exposes a bridge module named brizziCard that passes incoming command parameters, new intents
 * and the base class's webPromise to a BrizziCardHandler, and clears that handler when the view is
 * hidden.
 */
package com.dalveren.react_lib.core

import android.content.Context
import android.content.Intent
import com.dalveren.web.sdk.bridge.internal.WebDataResponse
import com.dalveren.web.sdk.bridge.protocol.brizzi.BrizziCard
import com.dalveren.web.sdk.bridge.protocol.brizzi.BrizziCommandParams

/**
 * The unchecked cast is needed because a class literal cannot carry the BrizziCard type argument.
 */
@Suppress("UNCHECKED_CAST")
class BrizziCardBridgeModule(
    context: Context,
    val brizziCardProvider: BrizziCardHandler
) : BaseBridgeModule<BrizziCommandParams, WebDataResponse<BrizziCard>>(
    context,
    BrizziCommandParams::class.java,
    WebDataResponse::class.java as Class<WebDataResponse<BrizziCard>>
) {

    override fun getModuleName(): String = "brizziCard"

    override fun onNewIntent(intent: Intent?) {
        brizziCardProvider.handleIntent(context, intent, webPromise)
    }

    override fun onHideView() {
        super.onHideView()
        brizziCardProvider.clear()
    }

    override fun onBridgeCalled(request: BrizziCommandParams?) {
        brizziCardProvider.handleCommand(request, webPromise)
    }
}
