/*
 * Runs a Twitter OAuth login through a TwitterApi created from Retrofit, keeps the resulting token
 * in SharedPreferences and posts tweets with it. startLogin fetches a request token and hands an
 * authorize link to UrlLauncher. The host must then pass the activity result to onAuthResult,
 * which extracts the token and verifier and exchanges them for an access token. The AuthListener
 * given to startLogin is kept in a field and receives the outcome of each later step. logout
 * clears the stored token and calls invalidateAccessToken.
 */
package com.dalveren.react_lib.core

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import com.google.gson.JsonObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit

class TwitterAuthManager(
    context: Context,
    private val prefs: SharedPreferences,
    private val retrofit: Retrofit,
    private val authRedirector: UrlLauncher,
) {
    companion object {
        const val KEY_ACCESS_TOKEN = "access_token"
        const val KEY_ACCESS_TOKEN_SECRET = "access_token_secret"
        const val KEY_USER_ID = "user_id"
        const val KEY_SCREEN_NAME = "screen_name"
        const val AUTHORIZE_URL = "https://api.twitter.com/oauth/authorize"
        /**
         * This request code is passed to UrlLauncher and checked by onAuthResult, which ignores
         * results with any other code.
         */
        const val REQUEST_CODE_LOGIN = 126788
    }

    private val api: TwitterApi = retrofit.create(TwitterApi::class.java)

    interface AuthListener {
        fun onLoginSuccess(data: AccessTokenData)
        fun onLoginError(errMsg: String?)
    }

    /**
     * Set by startLogin and read by onAuthResult and exchangeToken; while it is null, those steps
     * report nothing.
     */
    private var listener: AuthListener? = null

    /**
     * Absent keys yield empty strings and a user id of 0 rather than failing.
     */
    fun loadToken(): AccessTokenData {
        return AccessTokenData(
            prefs.getString(KEY_ACCESS_TOKEN, ""),
            prefs.getString(KEY_ACCESS_TOKEN_SECRET, ""),
            prefs.getLong(KEY_USER_ID, 0L),
            prefs.getString(KEY_SCREEN_NAME, ""),
        )
    }

    fun logout() {
        // The whole preference file is cleared, not just the token keys; the server call runs
        // afterwards and its result is ignored.
        prefs.edit().let {
            it.clear()
            it.apply()
        }
        api.invalidateAccessToken().enqueue(NoOpCallback())
    }

    private fun saveToken(data: AccessTokenData) {
        prefs.edit().let {
            it.putString(KEY_ACCESS_TOKEN, data.oauthToken)
            it.putString(KEY_ACCESS_TOKEN_SECRET, data.oauthTokenSecret)
            it.putString(KEY_SCREEN_NAME, data.screenName)
            // A null user id is stored as 0, matching loadToken's default.
            it.putLong(KEY_USER_ID, data.userId ?: 0L)
            it.apply()
        }
    }

    /**
     * Uses whatever token is stored, which is empty if none is. onSuccess fires only when the
     * response body reports code 0; see SuccessFailCallback.
     */
    fun postTweet(tweet: String, imageHash: String, onSuccess: (() -> Unit)?, onFail: ((String) -> Unit)?) {
        api.postTweet(
            TweetRequest(
                oauthToken = prefs.getString(KEY_ACCESS_TOKEN, ""),
                oauthTokenSecret = prefs.getString(KEY_ACCESS_TOKEN_SECRET, ""),
                text = tweet,
                image = imageHash
            )
        ).enqueue(
            SuccessFailCallback(
                onFail,
                onSuccess
            )
        )
    }

    fun onAuthResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQUEST_CODE_LOGIN) {
            // The web login must return a URI in the "result" extra that carries oauth_token and
            // oauth_verifier. A missing value throws, and the catch reports that, or any parse
            // error, to the listener.
            if (data != null) {
                try {
                    val uri = Uri.parse(data.getStringExtra("result"))
                    val token = uri.getQueryParameter("oauth_token")
                    if (token != null) {
                        val verifier = uri.getQueryParameter("oauth_verifier")
                        verifier?.let {
                            exchangeToken(token, verifier)
                            return
                        } ?: throw IllegalArgumentException("OAuth Verifier is empty")
                    } else {
                        throw IllegalArgumentException("OAuth Token is empty")
                    }
                } catch (e: Exception) {
                    listener?.onLoginError(e.message)
                }
            } else {
                listener?.onLoginError("onActivityResult: Cannot get OAuth Token from Web Login")
            }
        }
    }

    fun startLogin(activity: Activity, listener: AuthListener?) {
        this.listener = listener
        api.requestToken(RequestTokenBody("")).enqueue(
            object : Callback<ApiResponse<TwitterToken>> {
                override fun onFailure(call: Call<ApiResponse<TwitterToken>>, t: Throwable) {
                    listener?.onLoginError("requestToken: ${t.message}")
                }

                override fun onResponse(
                    call: Call<ApiResponse<TwitterToken>>,
                    response: Response<ApiResponse<TwitterToken>>,
                ) {
                    val data = response.body()
                    // A redirect needs HTTP success plus a body with non-null data. Otherwise the
                    // server's message, or the raw response, is reported.
                    if (response.isSuccessful && data != null && data.data != null) {
                        val authLink = "$AUTHORIZE_URL?oauth_token=${data.data?.oauthToken}"
                        // The result comes back under REQUEST_CODE_LOGIN, which the host must
                        // forward to onAuthResult.
                        authRedirector.launchUrl(activity, REQUEST_CODE_LOGIN, authLink)
                    } else {
                        val error = response.body()?.message ?: "Failed to redirect to authPage, $response"
                        listener?.onLoginError("requestToken: $error")
                    }
                }
            }
        )
    }

    private fun exchangeToken(oauthToken: String, oauthVerifier: String) {
        api.accessToken(OAuthData(oauthToken, oauthVerifier))
            .enqueue(object : Callback<ApiResponse<AccessTokenData>> {
                override fun onResponse(
                    call: Call<ApiResponse<AccessTokenData>>,
                    response: Response<ApiResponse<AccessTokenData>>
                ) {
                    val data = response.body()?.data
                    if (response.isSuccessful && data != null) {
                        // The token is saved before the listener hears of success, so
                        // hasStoredToken and loadToken already see it.
                        saveToken(data)
                        listener?.onLoginSuccess(data)
                    } else {
                        listener?.onLoginError("exchangeToken : ${response.code()}\n${response.body()}")
                    }
                }

                override fun onFailure(call: Call<ApiResponse<AccessTokenData>>, t: Throwable) {
                    listener?.onLoginError("exchangeToken : ${t.message}")
                }
            })
    }

    fun hasStoredToken(): Boolean {
        // Checks only that the keys are present, so stored empty strings still count; it is true
        // after saveToken and false after logout.
        return prefs.contains(KEY_ACCESS_TOKEN) && prefs.contains(KEY_ACCESS_TOKEN_SECRET)
    }

    /**
     * Discards the invalidate response and any failure.
     */
    private class NoOpCallback : Callback<ApiResponse<Any?>> {
        override fun onFailure(
            call: Call<ApiResponse<Any?>>,
            t: Throwable,
        ) {
        }

        override fun onResponse(
            call: Call<ApiResponse<Any?>>,
            response: Response<ApiResponse<Any?>>,
        ) {
        }
    }

    private class SuccessFailCallback(
        val onFailCallback: ((String) -> Unit)?,
        val onSuccessCallback: (() -> Unit)?,
    ) : Callback<ApiResponse<JsonObject>> {
        override fun onResponse(
            call: Call<ApiResponse<JsonObject>>,
            response: Response<ApiResponse<JsonObject>>,
        ) {
            // Success needs both HTTP success and code 0 in the body. Every other case passes the
            // body's message, or an empty string, to onFail.
            if (response.isSuccessful && response.body()?.code == 0) {
                onSuccessCallback?.invoke()
            } else {
                onFailCallback?.invoke(response.body()?.message ?: "")
            }
        }

        override fun onFailure(call: Call<ApiResponse<JsonObject>>, t: Throwable) {
            // Network failures pass the exception message, or an empty string.
            onFailCallback?.invoke(t.message ?: "")
        }
    }
}
