package com.dalveren.react_lib.core;

import java.util.List;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * POSTs the log entries as the request body; the result is delivered through the continuation.
 */
public interface ReportLogApi {

    @POST("report/v1/log")
    @Nullable
    Object uploadLog(@Body @NotNull List<LogEntry> body, @NotNull Continuation<? super ApiResult<Unit>> $completion);

}
