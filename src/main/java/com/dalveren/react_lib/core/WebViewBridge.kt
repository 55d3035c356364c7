package com.dalveren.react_lib.core

/**
 * The js bridge interface which will send information to embed WebView
 */
interface WebViewBridge {

    fun loadUrl(url: String)
    fun close()

    fun callSdk(
        sdkParam: String,
        callback: TokenListener2
    )

    /**
     * Takes the raw request string; the result may be null.
     */
    fun handleRequest(request: String): BotResponse?
}
