/*
 * Retrofit interface that POSTs a Gson JsonObject to a full URL given per call, sends an auth-code
 * header and parses the JSON reply.
 */
package com.dalveren.react_lib.core

import com.google.gson.JsonObject
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Url

internal interface JsonApi {
    @POST
    @Headers("Content-Type: application/json")
    fun postJson(
        @Url url: String,
        @Header("auth-code") authCode: String,
        @Body json: JsonObject
    ): Call<JsonObject>
}
