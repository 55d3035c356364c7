/*
 * Runs an Instagram OAuth sign-in and token lifecycle for one userId. init opens the authorize URL
 * through the UrlOpener under request code 1392. onActivityResult passes the returned code to the
 * AuthRedirector, whose result is stored in TokenStore and reported to the registered AuthListener
 * on the main thread. requestToken refreshes the stored long-lived token against the graph
 * endpoint only after half its lifetime has passed. disconnect removes the stored token and blanks
 * the instagram.com cookies, while isConnected and getToken read the store on every access.
 */
package com.dalveren.social.instagram.auth

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.webkit.CookieManager
import com.google.gson.Gson
import com.dalveren.react_lib.core.AuthManager
import com.dalveren.react_lib.core.AuthRedirector
import com.dalveren.react_lib.core.AuthToken
import com.dalveren.react_lib.core.TokenResult
import com.dalveren.react_lib.core.TokenStore
import com.dalveren.react_lib.core.UrlOpener
import com.dalveren.social.instagram.api.InstagramAPI
import com.dalveren.social.instagram.getAsync
import okhttp3.OkHttpClient
import java.util.Date

class InstagramAuthImpl(
    context: Context,
    private val httpClient: OkHttpClient,
    appId: String,
    private val redirectUrl: String,
    private val authRedirector: UrlOpener,
    private val tokenFetcher: AuthRedirector,
    private val userId: Long,
) : AuthManager {

    /**
     * The authorize URL, built once from appId and redirectUrl; init opens it when no valid token
     * is stored.
     */
    override val sessionId: String =
        "https://api.instagram.com/oauth/authorize?client_id=$appId&redirect_uri=$redirectUrl&scope=user_profile,user_media&response_type=code"

    /**
     * Lazy, so the store is built from the constructor context on first use.
     */
    private val tokenStore by lazy { TokenStore(context) }
    private var callback: AuthManager.AuthListener? = null
    /**
     * Lets exchange results be delivered to the listener on the UI thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    override fun disconnect() {
        // Saving null drops this user's token, so isConnected becomes false and getToken returns
        // null.
        tokenStore.save(userId, null)
        CookieManager.getInstance().apply {
            val cookiesString = getCookie("https://www.instagram.com")
            // Each "name=value" pair is rewritten as "name=;", so "a=1; b=2" sets "a=;" and "b=;";
            // flush then persists the change.
            if (!TextUtils.isEmpty(cookiesString)) {
                // Expire every Instagram cookie by overwriting it with an empty value
                cookiesString.split(";").forEach { cookieToken ->
                    setCookie(
                        "https://www.instagram.com",
                        "${cookieToken.split("=")[0].trim { it <= ' ' }}=;"
                    )
                }
                flush()
            }
        }
    }

    override val isConnected: Boolean
        get() = tokenStore.load(userId)?.let {
            // True only while a token is stored and the current time is before its expiry; with no
            // token the elvis yields false.
            Date(System.currentTimeMillis()).before(Date(it.expiryTimeMillis))
        } ?: false

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Must match the request code passed to openUrl in init; other request codes are ignored.
        if (requestCode == 1392) {
            val code = data?.getStringExtra("code")
            if (resultCode == Activity.RESULT_OK && code != null) {
                // The exchange reports back through tokenResultCallback, which saves the token and
                // notifies the listener.
                tokenFetcher.exchangeCode(httpClient, code, redirectUrl, tokenResultCallback)
            } else if (resultCode == Activity.RESULT_CANCELED) {
                callback?.onCancel()
            } else if (resultCode == 3) {
                // Result code 3 is treated as an error. The message comes from the first present
                // extra among error, error_reason and error_description. Any other result code is
                // ignored.
                callback?.onError(
                    -1,
                    data?.getStringExtra("error")
                        ?: data?.getStringExtra("error_reason")
                        ?: data?.getStringExtra("error_description")
                        ?: "Unknown Error"
                )
            }
        }
    }

    @Suppress("OverlyComplexMethod")
    override fun requestToken(tokenListener: AuthManager.TokenListener) {
        val tokenData = tokenStore.load(userId)
        if (tokenData == null) {
            tokenListener.onError(1001, "The long lived token does not exist.")
            return
        }

        // Check if the token can be refreshed. The previous if statement has checked that this token has a value.
        val currentTime = System.currentTimeMillis()
        val expiryTime = tokenData.expiryTimeMillis
        val creationTime = tokenData.creationTimeMillis

        if (currentTime > expiryTime) {
            // The token is expired
            tokenListener.onError(1000, "The long lived token has expired.")
            return
        }

        // A creation time later than now means the token is not yet valid, so code 1002 is
        // reported.
        if (currentTime < creationTime) {
            // Valid From time has not started yet
            tokenListener.onError(1002, "The long lived token's validity has not started yet.")
            return
        }

        // Check if the token has completed more than half of its life. If yes, it can be refreshed.
        if (expiryTime - currentTime > currentTime - creationTime) {
            // The refresh is skipped while the remaining time exceeds the elapsed time. For
            // example, with a token created at day 0 that expires at day 60, day 20 leaves 40 > 20
            // and gives 1003. At day 30, 30 > 30 is false, so the refresh proceeds.
            tokenListener.onError(
                1003,
                "The long lived token is still has more than it's half life ahead."
            )
            return
        }

        // Refresh the long lived token.
        httpClient.getAsync("https://graph.instagram.com/refresh_access_token", {
            // These are the token refreshing parameters.
            addQueryParameter("access_token", tokenData.value)
            addQueryParameter("grant_type", "ig_refresh_token")
        }, handler@{
            try {
                // The body can only be read once, so it is kept as a string for whichever model is
                // parsed.
                val bodyString = it.body?.string()
                var refreshResponse: InstagramAPI.RefreshTokenResponse? = null
                if (!it.isSuccessful) {
                    val error = Gson().fromJson(bodyString, InstagramAPI.ErrorResponse::class.java)
                    // The failure is reported with the server's own code and message, and
                    // refreshResponse stays null.
                    tokenListener.onError(error.errorValue.code, error.errorValue.message)
                } else {
                    refreshResponse = Gson().fromJson(bodyString, InstagramAPI.RefreshTokenResponse::class.java)
                }

                // Leaves without saving on an error response, so the old token stays in the store.
                refreshResponse ?: return@handler
                // expiresIn is in seconds, so it is scaled to milliseconds. For example, 3600
                // gives an expiry 3,600,000 ms from now.
                tokenStore.save(
                    userId,
                    AuthToken(
                        userId,
                        refreshResponse.accessToken,
                        System.currentTimeMillis() + refreshResponse.expiresIn * 1000
                    )
                )
                tokenListener.onSuccess(refreshResponse.accessToken)
            } catch (e: Exception) {
                // Parse or storage exceptions are reported with code -1.
                tokenListener.onError(-1, e.message ?: "Unknown Error")
            }
        }, { e -> tokenListener.onError(-1, e.message ?: "Unknown Error") })
    }

    override fun init(activity: Context) {
        if (!isConnected) {
            // The cast requires an Activity context. The result comes back through
            // onActivityResult with request code 1392.
            authRedirector.openUrl(
                activity as Activity,
                1392,
                sessionId
            )
        }
    }

    override fun getToken(): String? = tokenStore.load(userId)?.value

    override fun setAuthListener(listener: AuthManager.AuthListener?) {
        // The listener receives results from both onActivityResult and tokenResultCallback;
        // passing null silences them.
        callback = listener
    }

    private val tokenResultCallback = object : AuthRedirector.Callback {
        override fun onTokenResult(tokenResult: TokenResult) {
            when (tokenResult) {
                is TokenResult.Success -> {
                    tokenStore.save(
                        userId,
                        AuthToken(userId, tokenResult.token, tokenResult.expiryTimeMillis)
                    )
                    // The token is saved before the listener is posted, so getToken already
                    // returns it inside onSuccess.
                    mainHandler.post { callback?.onSuccess(tokenResult.token) }
                }
                is TokenResult.Failure -> {
                    mainHandler.post { callback?.onError(tokenResult.code, tokenResult.message) }
                }
            }
        }
    }
}
