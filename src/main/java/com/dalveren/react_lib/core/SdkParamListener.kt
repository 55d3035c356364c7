package com.dalveren.react_lib.core

/** Fetches the live-chat token for the web page's sdkParam ("liveChatGetToken" bridge). */
interface SdkParamListener {
    fun fetchToken(sdkParam: String, callback: TokenListener2)
}
