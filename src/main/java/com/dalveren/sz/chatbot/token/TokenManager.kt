/*
 * Keeps one shared token with its expiry and runs a daemon heartbeat thread that checks once a
 * second and asks the registered refresher for a new token once five minutes or less remain. A
 * refresh stops the heartbeat. Only a later setToken with a non-null token restarts it and resets
 * the retry budget, so retryRefresh allows at most two more requests before giving up.
 */
package com.dalveren.sz.chatbot.token

import com.dalveren.react_lib.core.newThread

object TokenManager {
    @Volatile
    var token: String? = null

    @Volatile
    private var expireTimeMillis: Long = 0

    @Volatile
    var tokenSuffix: String? = null

    /**
     * A null token changes nothing. remainTime is in seconds, so 600 puts the expiry 600000 ms
     * ahead, and a null remainTime keeps the old expiry.
     */
    fun setToken(token: String?, remainTime: Int?) {
        token?.let {
            remainingRetries = MAX_WAIT_RETRY_TIME
            this.token = it
            remainTime?.let {
                expireTimeMillis = System.currentTimeMillis() + it * 1000
            }
            if (heartbeatStopped) {
                startHeartbeat()
            }
        }
    }

    fun isTokenValid(): Boolean =
        token != null && (expireTimeMillis - System.currentTimeMillis()) > 0

    fun clearToken() {
        token = null
        tokenSuffix = null
        expireTimeMillis = 0
    }

    //刷新token距离过期时间阀值
    private const val TOKEN_REFRESH_THRESHOLD = 5 * 60 * 1000

    @Volatile
    private var heartbeatStopped = true
    private var heartbeatThread: Thread? = null
    @Volatile
    private var heartbeatGeneration = 0

    fun startHeartbeat() {
        heartbeatStopped = false
        // Each start bumps the generation, so an older loop exits at its next check and only the
        // newest thread refreshes.
        val generation = ++heartbeatGeneration
        heartbeatThread = newThread(true) {
            while (!heartbeatStopped && generation == heartbeatGeneration) {
                Thread.sleep(1000)
                if (generation != heartbeatGeneration) break
                refreshIfExpiring()
            }
        }
    }

    fun stopHeartbeat() {
        heartbeatStopped = true
    }

    private fun refreshIfExpiring() {
        //过期时间 - 当前时间
        val remain = (expireTimeMillis - System.currentTimeMillis())
        //300 * 1000, 剩不到300秒, 需要刷新。
        if (remain <= TOKEN_REFRESH_THRESHOLD) {
            // Stopping first makes one expiring token trigger a single request. With no expiry
            // set, the remainder is negative, so the first tick refreshes at once.
            stopHeartbeat()
            this.refresher?.getToken()
        }
    }

    /**
     * 最大连续重试次数
     */
    private const val MAX_WAIT_RETRY_TIME = 3
    private var remainingRetries = MAX_WAIT_RETRY_TIME

    //重试次数用完仍没有刷新token, 就停止。
    fun retryRefresh() {
        remainingRetries--
        if (remainingRetries > 0) {
            refresher?.getToken()
        } else {
            heartbeatStopped = true
        }
    }

    interface TokenRefresher {
        fun getToken()
    }

    private var refresher: TokenRefresher? = null

    /**
     * Negative once expired; the division truncates, so 1999 ms left gives 1.
     */
    fun getRemainingSeconds(): Int {
        return ((expireTimeMillis - System.currentTimeMillis()) / 1000).toInt()
    }

    fun setRefresher(invoker: TokenRefresher) {
        this.refresher = invoker
    }
}
