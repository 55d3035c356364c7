/*
 * Declares a Retrofit POST to the access-token endpoint. It sends environment, cid, API token,
 * module name and an optional suffix as headers, adds any query parameters, and emits the parsed
 * GetTokenResponse as an RxJava Observable.
 */
package com.dalveren.react_lib.core

import com.dalveren.livechat.chatcommon.http.GetTokenResponse

import io.reactivex.Observable

import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.QueryMap

interface AccessTokenApi2 {
    @POST("chat/v1/get_access_token")
    fun getAccessToken(
        @Header("env") env: String,
        @Header("cid") cid: String,
        @Header("api-token") token: String,
        @Header("module-name") module: String,
        @Header("token-suffix") tokenSuffix: String?,
        @QueryMap params: Map<String, String>
    ): Observable<GetTokenResponse>
}
