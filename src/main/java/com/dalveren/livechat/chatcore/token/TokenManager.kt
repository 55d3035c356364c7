/*
 * Holds one shared token, its expiry and a suffix, and renews the token through a registered
 * callback. updateToken stores a token and starts a heartbeat thread that checks expiry once per
 * second. Near expiry the heartbeat pauses itself and calls the callback, whose result should come
 * back through updateToken, or through consumeRetry on failure.
 */
package com.dalveren.livechat.chatcore.token

import kotlin.concurrent.thread

object TokenManager {
    interface TokenRefreshCallback {
        fun getToken()
    }

    @Volatile
    private var heartbeatThread: Thread? = null

    private var refreshCallback: TokenRefreshCallback? = null

    @Volatile
    private var token: String? = null

    @Volatile
    private var tokenSuffix: String? = null

    @Volatile
    private var tokenExpiryMillis: Long = 0L

    @Volatile
    private var paused: Boolean = true

    private var retriesLeft = 3

    /**
     * Starting from 3, the first two calls request a token again (2 and then 1 left), and the
     * third pauses renewal at 0; a non-null updateToken resets the count.
     */
    fun consumeRetry() {
        retriesLeft--
        if (retriesLeft > 0) {
            refreshCallback?.getToken()
        } else {
            paused = true
        }
    }

    fun updateToken(newToken: String?, validSeconds: Int?) {
        if (newToken != null) {
            retriesLeft = 3
            token = newToken
            if (validSeconds != null) {
                // For example, 3600 seconds puts the expiry 3,600,000 ms from now; a null duration
                // keeps the previous expiry.
                tokenExpiryMillis = System.currentTimeMillis() + validSeconds * 1000
            }
            if (paused) startHeartbeat()
        }
    }

    // Asks for a new token once the current one is within five minutes of expiry (or already expired)
    private fun refreshIfExpiring() {
        if (tokenExpiryMillis - System.currentTimeMillis() <= 300000L && !paused) {
            // Pausing first ends the heartbeat loop, so the callback fires once until updateToken
            // restarts the heartbeat.
            paused = true
            refreshCallback?.getToken()
        }
    }

    fun clearToken() {
        token = null
        tokenSuffix = null
        paused = true
        tokenExpiryMillis = 0L
    }

    fun startHeartbeat() {
        paused = false
        val newThread = thread(start = false) {
            while (!paused) {
                Thread.sleep(1000)
                // A newer startHeartbeat call replaces heartbeatThread, so an older loop exits
                // here after its sleep instead of running alongside the new one.
                if (heartbeatThread !== Thread.currentThread()) break
                refreshIfExpiring()
            }
        }
        heartbeatThread = newThread
        newThread.start()
    }

    fun getToken(): String? = token

    fun getTokenSuffix(): String? = tokenSuffix

    fun isTokenValid(): Boolean = token != null && tokenExpiryMillis - System.currentTimeMillis() > 0

    fun pause() { paused = true }

    fun setTokenSuffix(suffix: String?) { tokenSuffix = suffix }

    fun setRefreshCallback(invoker: TokenRefreshCallback) { refreshCallback = invoker }

    fun getRemainingSeconds(): Int {
        return ((tokenExpiryMillis - System.currentTimeMillis()) / 1000).toInt()
    }
}
