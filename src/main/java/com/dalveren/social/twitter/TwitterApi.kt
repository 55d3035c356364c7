/*
 * Retrofit describes four POST endpoints relative to the client's base URL. requestToken yields
 * RequestTokenData, and exchangeToken turns OAuthData into AccessTokenData.
 */
package com.dalveren.social.twitter

import com.google.gson.JsonObject
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface TwitterApi {

    @POST("api/v2/authentication/twitter/request_token")
    fun requestToken(@Body body: RequestTokenBody): Call<BaseResponse<RequestTokenData>>

    @POST("api/v2/authentication/twitter/access_token")
    fun exchangeToken(@Body data: OAuthData): Call<BaseResponse<AccessTokenData>>

    @POST("api/v2/authentication/twitter/invalidate_access_token")
    fun invalidateToken(): Call<BaseResponse<Any>>

    @POST("api/v2/authentication/twitter/post_tweet")
    fun postTweet(@Body request: TweetRequest): Call<BaseResponse<JsonObject>>
}
