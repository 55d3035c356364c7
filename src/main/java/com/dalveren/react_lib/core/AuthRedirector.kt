package com.dalveren.react_lib.core

import okhttp3.OkHttpClient

/**
 * Exchanges an authorization code for a token and hands the result to the callback.
 */
interface AuthRedirector {
    /**
     * The token is delivered through the callback rather than returned.
     */
    fun exchangeCode(client: OkHttpClient, code: String, redirectUri: String, callback: Callback)

    interface Callback {
        fun onTokenResult(tokenResult: TokenResult)
    }
}
