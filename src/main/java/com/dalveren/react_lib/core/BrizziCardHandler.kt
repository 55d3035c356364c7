/*
 * Contract for serving card requests from the web bridge, either as parsed command parameters or
 * as an Android intent, with replies sent through a keyed setter of card responses; both the
 * request and the promise may arrive null, and clear resets the handler.
 */
package com.dalveren.react_lib.core

import android.content.Context
import android.content.Intent
import com.dalveren.web.sdk.bridge.internal.WebDataResponse
import com.dalveren.web.sdk.bridge.protocol.brizzi.BrizziCard
import com.dalveren.web.sdk.bridge.protocol.brizzi.BrizziCommandParams

interface BrizziCardHandler {
  fun handleCommand(request: BrizziCommandParams?, webPromise: KeyedSetter<WebDataResponse<BrizziCard>>?)

  fun handleIntent(context: Context, intent: Intent?, webPromise: KeyedSetter<WebDataResponse<BrizziCard>>?)

  fun clear()
}
