package com.dalveren.react_lib.core

import android.content.Context
import com.dalveren.web.sdk.bridge.protocol.navigation.NavigateRequest

/** What the web "navigate" bridge hands its calls to: a page-channel navigation, or the live chat page. */
interface BridgeMethodHandler {
    fun dispatchNavigate(promise: KeyedSetter<Any?>, eventEmitter: EventEmitter, data: Any?, context: Context)

    fun openLiveChatPage(context: Context, data: NavigateRequest?)
}
