/*
 * Declares two Retrofit POST calls that each emit a GetTokenResponse as an RxJava Observable. One
 * sends headers plus query parameters; the other sends a form-encoded body with service-key
 * headers.
 */
package com.dalveren.react_lib.core

import com.dalveren.sz.livechat.addon.http.GetTokenResponse

import io.reactivex.Observable

import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.QueryMap

interface AccessTokenApi {
    /**
     * Each map entry becomes a query parameter, and Retrofit leaves out the nullable tokenSuffix
     * header when it is null.
     */
    @POST("chat/v1/get_access_token")
    fun fetchAccessToken(
        @Header("env") env: String,
        @Header("cid") cid: String,
        @Header("api-token") apiToken: String,
        @Header("module-name") moduleName: String,
        @Header("token-suffix") tokenSuffix: String?,
        @QueryMap request: Map<String, String>
    ): Observable<GetTokenResponse>

    @FormUrlEncoded
    @POST("sprpc/marketing.chatbot.get_access_token")
    fun fetchAccessTokenByForm(
        @Header("x-sp-sdu") sdu: String,
        @Header("x-sp-servicekey") serviceKey: String,
        @FieldMap params: Map<String, String>
    ): Observable<GetTokenResponse>
}
