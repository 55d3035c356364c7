package com.dalveren.react_lib.core;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Hands the trace id a request goes out with (set by HttpRequestInterceptor) to the trace-id
 * adapter, so logs of the same call can be joined.
 */
public class TraceInterceptor implements Interceptor {

    public static final String TRACE_ID_HEADER = "shopee-banking-traceId";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String traceId = request.header(TRACE_ID_HEADER);
        if (traceId != null) {
            AdapterCore.getTraceIdHandler().updateTraceId(traceId);
        }
        return chain.proceed(request);
    }
}
