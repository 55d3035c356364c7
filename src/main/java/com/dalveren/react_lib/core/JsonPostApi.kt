/*
 * Retrofit contract that POSTs a JSON object and reads a JSON object back.
 */
package com.dalveren.react_lib.core

import com.google.gson.JsonObject

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Url

interface JsonPostApi {
    @POST
    @Headers("Content-Type: application/json")
    fun postJson(
        @Url url: String,
        @Header("X-CSRFToken") csrftoken: String,
        @Header("Referer") referer: String,
        @Header("cookie") cookie: String,
        @Body jsonBody: JsonObject
    ): Call<JsonObject>
}
