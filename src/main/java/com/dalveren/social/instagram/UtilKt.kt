/*
 * Builds and sends GET requests with OkHttp and decodes Instagram API replies with Gson.
 * buildRequest applies a query-parameter lambda to a parsed URL, and getAsync and getSync send the
 * result. The two parsers read the body once, then either map it to the reified type or decode it
 * as an error response.
 */
package com.dalveren.social.instagram

import com.google.gson.Gson
import com.dalveren.social.instagram.api.InstagramAPI

import java.io.IOException

import okhttp3.Call
import okhttp3.Callback
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

/**
 * On a non-2xx status the body is decoded as ErrorResponse and passed to errorPredicate, and null
 * is returned.
 */
internal inline fun <reified T> checkInstagramApiError(response: Response, errorPredicate: (InstagramAPI.ErrorResponse) -> Unit = {}): T? {
    val body = response.body?.string()
    return if (response.isSuccessful) {
        Gson().fromJson<T>(body, T::class.java)
    } else {
        val errorResponse = Gson().fromJson(body, InstagramAPI.ErrorResponse::class.java)
        errorPredicate((errorResponse))
        null
    }
}

/**
 * Same decoding, but a non-2xx status throws InstagramApiException carrying the error's code and
 * message.
 */
internal inline fun <reified T> parseOrThrow(response: Response): T {
    val body = response.body?.string()

    if (!response.isSuccessful) {
        val errorResponse = Gson().fromJson(body, InstagramAPI.ErrorResponse::class.java)
        throw InstagramAPI.InstagramApiException(errorResponse.errorValue.code, errorResponse.errorValue.message)
    }

    return Gson().fromJson(body, T::class.java)
}

internal fun OkHttpClient.getAsync(
    url: String,
    queryParams: HttpUrl.Builder.() -> Unit,
    onResponse: (Response) -> Unit,
    onFailure: (IOException) -> Unit
) {
    newCall(buildRequest(url, queryParams)).enqueue(object : Callback {
        override fun onFailure(call: Call, e: IOException) {
            onFailure(e)
        }

        override fun onResponse(call: Call, response: Response) {
            onResponse(response)
        }
    })
}

/**
 * Throws IOException when the URL string cannot be parsed, before urlBuilder runs.
 */
internal fun buildRequest(url: String, urlBuilder: HttpUrl.Builder.() -> Unit): Request {
    val httpBuilder = url.toHttpUrlOrNull()?.newBuilder()
        ?: throw IOException("Url was built null.")

    urlBuilder(httpBuilder)
    val urlString = httpBuilder.build().toString()

    return Request.Builder().url(urlString).build()
}

internal fun OkHttpClient.getSync(
    url: String,
    queryParams: HttpUrl.Builder.() -> Unit
): Response {
    return newCall(buildRequest(url, queryParams)).execute()
}
