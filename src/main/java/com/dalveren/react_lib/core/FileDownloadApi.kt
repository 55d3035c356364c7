/*
 * Retrofit interface that sends a GET to whatever full URL the caller passes.
 */
package com.dalveren.react_lib.core

import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Url

interface FileDownloadApi {
    @GET
    suspend fun fetchFile(@Url fileUrl: String): Response<ResponseBody?>?
}
