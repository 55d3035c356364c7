package com.dalveren.react_lib.core

import retrofit2.http.Body
import retrofit2.http.POST

/**
 * POSTs the log entries as the request body.
 */
interface ReportLogApi {

    @POST("report/v1/log")
    suspend fun uploadLog(@Body body: List<LogEntry>): ApiResult<Unit>
}
