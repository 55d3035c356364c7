/*
 * Starts the live chat once and keeps its access token and user in step. init stores the user id,
 * configures ChatBotManager2 and opens the shared-preferences store. resume then either starts at
 * once (cookie method) or registers TokenInvoker with TokenManager and calls fetchToken.
 * fetchToken sends the cached sdkParam to TokenService with a TokenCallback, and each outcome
 * leads to startUp or a chat-state refresh. The started, userId and cacheStore fields are shared
 * by all these paths, and init must run first for sdkParam to be read.
 */
package com.dalveren.react_lib.core

import android.app.Application
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.Log
import com.dalveren.livechat.chatcommon.http.GetTokenResponse
import com.dalveren.livechat.chatcore.token.TokenManager

object ChatSetup {

    private const val TAG = "[LiveChat]ChatSetup"

    /**
     * Set only by startUp and never cleared here, so startUp's body runs at most once, and
     * TokenCallback uses it to choose a refresh over a start-up.
     */
    private var started = false
    /**
     * "-1" is the no-user value that logout restores; TokenInvoker and resume skip fetching while
     * it holds.
     */
    private var userId = "-1"
    @JvmStatic
    var cacheStore : LiveChatStorage? = null
        private set

    /**
     * Registered with TokenManager by resume; with no user it calls consumeRetry instead of
     * requesting a token.
     */
    class TokenInvoker: TokenManager.TokenRefreshCallback {
        override fun getToken() {
            if (userId != "-1") {
                Log.d(TAG, "registerTokenInvoker getToken")
                fetchToken()
            } else {
                Log.d(TAG, "mUserId = -1, getToken updateFail")
                TokenManager.consumeRetry()
            }
        }

    }

    class TokenCallback : TokenListener2 {
        override fun onSuccess(token: GetTokenResponse?) {
            // Under the cookie method the reply's token is not stored in TokenManager, but the
            // user sync and start-up or refresh still happen.
            if (!ChatBotManager2.getInstance().isShopeeCookieMethod) {
                TokenManager
                        .updateToken(token?.mData?.mAccessToken, token?.mData?.mMaxTtl)
            }
            syncUserId(userId)
            if (started) {
                Log.d(TAG, "tokenReady, has start up, change login")
                ChatBotManager2.getInstance().refreshChatState()
            } else {
                Log.d(TAG, "tokenReady, will start up")
                startUp()
            }
        }

        /**
         * A failed request still starts the chat, after the same consumeRetry used when there is
         * no user.
         */
        override fun onFailure(error: GetTokenResponse?) {
            syncUserId(userId)
            TokenManager.consumeRetry()
            Log.d(TAG, "tokenError, will start up")
            startUp()
        }

    }

    private fun fetchToken() {
        val sdkParam = getSdkParam()
        // An empty sdkParam, as before init, skips the request and starts up directly; if no
        // TokenService is registered, nothing happens.
        if (sdkParam.isNotEmpty()) {
            val tk = ServiceLocator.getService(TokenService::class.java)
            tk?.requestToken(sdkParam, TokenCallback())
        } else {
            syncUserId(userId)
            startUp()
        }
    }

    fun init(app: Application, config: AppConfig) {
        ChatBotManager2.getInstance().setPendingBubbleOpen(config.isEnabled)
        userId = config.userId
        ChatBotManager2.getInstance().init(app)
        ChatBotManager2.getInstance()
                .setSessionKey(config.applicationInfo.language)
        cacheStore = LiveChatStorage(app.applicationContext
                .getSharedPreferences("LIVE_CHAT_STORE", Context.MODE_PRIVATE))
    }

    fun startUp() {
        if (started) return
        started = true
        ChatBotManager2.getInstance().setupChatBot()
        // The presenter callback is set only when web chat is enabled, so otherwise
        // startChatActivity is never reached.
        if (!ChatBotManager2.getInstance().isWebChatEnabled()) return
        ChatBotManager2.getInstance()
                .setPresenterCallback { context, sessionKey, staffKey, channelId, webviewUrl, orderNumber ->
                    startChatActivity(context,sessionKey,staffKey, channelId, webviewUrl,orderNumber)
                }
    }

    fun resume() {
        if (ChatBotManager2.getInstance().isShopeeCookieMethod) {
            Log.d(TAG, "startup shopee cookie method")
            startUp()
        }else {
            TokenManager.setRefreshCallback(TokenInvoker())
            if (userId != "-1") {
                Log.d(TAG, "mUserId != -1, getToken")
                fetchToken()
            }
        }
    }

    fun setLanguage(language: String) {
        ChatBotManager2.getInstance().setSessionKey(language)
        ChatBotManager2.getInstance().pausePresenter()
    }

    /**
     * The same id does nothing; a new id calls fetchToken, whose callback refreshes chat state if
     * chat has already started.
     */
    fun onUserChanged(userId: String) {
        if (userId != this.userId) {
            this.userId = userId
            fetchToken()
        }
    }

    /**
     * Clears the user and chat state first, then pauses TokenManager and drops its token.
     */
    fun logout() {
        userId = "-1"
        syncUserId(userId)
        ChatBotManager2.getInstance().clearChatState()
        ChatBotManager2.getInstance().refreshChatState()
        TokenManager.apply {
            pause()
            clearToken()
        }
    }

    fun getSdkParam(): String {
        return cacheStore?.get("sdkParam")?:""
    }

    fun setSdkParam(sdkParam: String) {
        cacheStore?.put("sdkParam", sdkParam)
    }

    fun isTokenValid(): Boolean {
        return TokenManager.isTokenValid()
    }

    fun syncUserId(userId: String) {
        val userProfile = ServiceLocator.getService(UserIdHolder::class.java)
        userProfile?.setUserId(userId)
    }

    private fun startChatActivity(
        context: Context,
        sessionKey: String?,
        staffKey: String?,
        channelId: String?,
        webviewUrl: String?,
        orderNumber: String?) {
        val intent = Intent()
        var url: String? = webviewUrl
        // Example: an empty webviewUrl, channelId "c1" and a null orderNumber give the
        // getDeviceId() string followed by chatKey=…&chatAccessToken=…&tokenSuffix=…&channel=c1.
        if (TextUtils.isEmpty(webviewUrl)) {
            val chatAccessToken = TokenManager.getToken()
            url = "${ServiceLocator.getService(AppConfigProvider::class.java)?.getDeviceId()}chatKey="
             .plus(sessionKey)
                .plus("&chatAccessToken=")
                .plus(chatAccessToken)
                .plus("&tokenSuffix=")
                .plus(staffKey)
            if (channelId != null) {
                url = url.plus("&channel=")
                    .plus(channelId)
            }
            if (orderNumber != null) {
                url = url.plus("&entryPoint=")
                    .plus(orderNumber)
            }
        }
        intent.putExtra(
            "url", url)
        // NEW_TASK lets a non-Activity context launch the page; EXCLUDE_FROM_RECENTS keeps it off
        // the recents list.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
        ServiceLocator.getService(IntentListener::class.java)?.handleIntent(context, intent)
    }

}
