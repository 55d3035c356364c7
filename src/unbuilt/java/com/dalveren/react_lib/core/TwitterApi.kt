/*
 * Retrofit interface for four POST calls under the authentication/twitter path. Each returns a
 * Call whose body is parsed as an ApiResponse of the given type.
 */
package com.dalveren.react_lib.core

import com.google.gson.JsonObject
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface TwitterApi {

    @POST("api/v2/authentication/twitter/request_token")
    fun requestToken(@Body body: RequestTokenBody): Call<ApiResponse<TwitterToken>>

    @POST("api/v2/authentication/twitter/access_token")
    fun accessToken(@Body data: OAuthData): Call<ApiResponse<AccessTokenData>>

    /**
     * Sends no body, and the response data is typed Any?.
     */
    @POST("api/v2/authentication/twitter/invalidate_access_token")
    fun invalidateAccessToken(): Call<ApiResponse<Any?>>

    @POST("api/v2/authentication/twitter/post_tweet")
    fun postTweet(@Body request: TweetRequest): Call<ApiResponse<JsonObject>>
}
