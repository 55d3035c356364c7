package com.dalveren.react_lib.core

import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Streaming
import retrofit2.http.Url

/** A file download by full URL, streamed. */
interface DownloadApi {
    @Streaming
    @GET
    suspend fun download(@Url url: String): Response<ResponseBody>
}
