/*
 * Runs a Twitter OAuth login through a backend API and keeps the resulting credentials in
 * SharedPreferences. requestToken stores the listener, fetches a request token and hands the
 * authorize URL to AuthRedirector under REQ_CODE. The host must forward onActivityResult here: it
 * reads oauth_token and oauth_verifier from the returned URL and passes them to exchangeToken,
 * which saves the access data and then notifies the listener. shareTweet posts using the stored
 * token and secret, isAuthed checks that they exist, and invalidateToken wipes them. requestToken
 * must run before onActivityResult, because that is where the listener is set.
 */
package com.dalveren.social.twitter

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

class TwitterClient(
  context: Context,
  private val pref: SharedPreferences,
  retrofit: Retrofit,
  private val authRedirector: AuthRedirector,
) {
  /**
   * Receives the outcome of the login flow; most failure messages are prefixed with the step that
   * failed.
   */
  interface AuthListener {
    fun onTwitterConnected(data: AccessTokenData)
    fun onTwitterFailed(errMsg: String?)
  }

  /**
   * Only requestToken sets this, while the async callbacks and onActivityResult read it, so a
   * result that arrives before any requestToken call reaches no listener.
   */
  private var authListener: AuthListener? = null
  private val twitterApi = retrofit.create<TwitterApi>(TwitterApi::class.java)

  companion object {
    private const val REQ_CODE = 126788
    private const val TWITTER_AUTH_URL = "https://api.twitter.com/oauth/authorize"
    private const val ACCESS_TOKEN_KEY = "access_token"
    private const val ACCESS_TOKEN_SECRET_KEY = "access_token_secret"
    private const val USER_ID = "user_id"
    private const val SCREEN_NAME = "screen_name"
  }

  /**
   * Second leg: trades the request token and verifier for the access token. Data is saved before
   * the listener is called, and apply updates the in-memory store at once, so getTokenData inside
   * onTwitterConnected already sees the new values.
   */
  private fun exchangeToken(oToken: String, oVerifier: String) {
    twitterApi.exchangeToken(OAuthData(oToken, oVerifier))
      .enqueue(object : Callback<BaseResponse<AccessTokenData>> {
        override fun onFailure(call: Call<BaseResponse<AccessTokenData>>, t: Throwable) {
          authListener?.onTwitterFailed("exchangeToken : " + t.message)
        }

        override fun onResponse(
          call: Call<BaseResponse<AccessTokenData>>,
          response: Response<BaseResponse<AccessTokenData>>
        ) {
          val data = response.body()?.data
          // An HTTP success with no data payload is still reported as a failure, with the status
          // code and body.
          if (response.isSuccessful && data != null) {
            saveTwitterData(data)
            authListener?.onTwitterConnected(data)
          } else {
            authListener?.onTwitterFailed("exchangeToken : ${response.code()}\n${response.body()}")
          }
        }
      })
  }

  private fun saveTwitterData(data: AccessTokenData) {
    val editor = pref.edit()
    editor.putString(ACCESS_TOKEN_KEY, data.oauthToken)
    editor.putString(ACCESS_TOKEN_SECRET_KEY, data.oauthTokenSecret)
    editor.putString(SCREEN_NAME, data.screenName)
    // A missing userId is stored as 0.
    editor.putLong(USER_ID, data.userId ?: 0L)
    editor.apply()
  }

  /**
   * Keys that were never saved fall back to the default arguments, so userId reads as 0.
   */
  fun getTokenData() = AccessTokenData(
    pref.getString(ACCESS_TOKEN_KEY, ""),
    pref.getString(ACCESS_TOKEN_SECRET_KEY, ""),
    pref.getLong(USER_ID, 0),
    pref.getString(SCREEN_NAME, "")
  )

  /**
   * clear() removes every key in this SharedPreferences, not only the four written here. It runs
   * before the request is sent, so isAuthed turns false at once, whatever the server replies.
   */
  fun invalidateToken() {
    val editor = pref.edit()
    editor.clear()
    editor.apply()
    twitterApi.invalidateToken().enqueue(object : Callback<BaseResponse<Any>> {
      override fun onFailure(call: Call<BaseResponse<Any>>, t: Throwable) {

      }

      override fun onResponse(call: Call<BaseResponse<Any>>, response: Response<BaseResponse<Any>>) {
      }
    })
  }

  /**
   * Checks only that the keys exist, not what they hold.
   */
  fun isAuthed(): Boolean =
    pref.contains(ACCESS_TOKEN_KEY) && pref.contains(ACCESS_TOKEN_SECRET_KEY)

  /**
   * Request codes other than REQ_CODE are ignored. For example, a result URL ending in
   * ?oauth_token=abc&oauth_verifier=xyz gives oToken "abc" and oVerifier "xyz".
   */
  fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    when (requestCode) {
      REQ_CODE -> {
        if (data != null) {
          try {
            val uri = Uri.parse(data.getStringExtra("result"))
            val oToken =
              uri.getQueryParameter("oauth_token") ?: throw IllegalArgumentException("OAuth Token is empty")
            val oVerifier =
              uri.getQueryParameter("oauth_verifier") ?: throw IllegalArgumentException("OAuth Verifier is empty")

            exchangeToken(oToken, oVerifier)
          } catch (e: Exception) {
            authListener?.onTwitterFailed(e.message)
          }
        } else {
          authListener?.onTwitterFailed("onActivityResult: Cannot get OAuth Token from Web Login")
        }
      }
    }
  }

  /**
   * First leg. For example, request token "abc" opens ".../oauth/authorize?oauth_token=abc" under
   * REQ_CODE, so the result comes back through onActivityResult.
   */
  fun requestToken(
    activity: Activity,
    authListener: AuthListener?
  ) {
    this.authListener = authListener
    twitterApi.requestToken(RequestTokenBody(""))
      .enqueue(object : Callback<BaseResponse<RequestTokenData>> {
        override fun onResponse(
          call: Call<BaseResponse<RequestTokenData>>, response: Response<BaseResponse<RequestTokenData>>
        ) {
          val responseBody = response.body()
          val oauthToken = responseBody?.data?.oauthToken
          if (response.isSuccessful && oauthToken != null) {
            val authPage = "$TWITTER_AUTH_URL?oauth_token=$oauthToken"
            authRedirector.redirectToAuthPage(activity, REQ_CODE, authPage)
          } else {
            // Prefers the server's errorMsg and falls back to the Response's string form.
            authListener?.onTwitterFailed(
              "requestToken: ${
                response.body()?.errorMsg ?: "Failed to redirect to authPage, $response"
              }"
            )
          }
        }

        override fun onFailure(call: Call<BaseResponse<RequestTokenData>>, t: Throwable) {
          authListener?.onTwitterFailed("requestToken: ${t.message}")
        }
      })
  }

  /**
   * Does not use authListener; it reports only through the given lambdas.
   */
  fun shareTweet(tweet: String, imageHash: String, onSuccess: (() -> Unit)?, onFail: ((String) -> Unit)?) {
    twitterApi.postTweet(
      TweetRequest(
        imageHash,
        tweet,
        pref.getString(ACCESS_TOKEN_KEY, ""),
        pref.getString(ACCESS_TOKEN_SECRET_KEY, "")
      )
    ).enqueue(object : Callback<BaseResponse<JsonObject>> {
      override fun onFailure(call: Call<BaseResponse<JsonObject>>, t: Throwable) {
        onFail?.invoke(t.message ?: "")
      }

      override fun onResponse(call: Call<BaseResponse<JsonObject>>, response: Response<BaseResponse<JsonObject>>) {
        // Needs both an HTTP success and an error field of 0 in the body, so a missing body counts
        // as a failure.
        if (response.isSuccessful && response.body()?.error == 0) {
          onSuccess?.invoke()
        } else {
          onFail?.invoke(response.body()?.errorMsg ?: "")
        }
      }
    })
  }
}
