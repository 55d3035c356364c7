package com.dalveren.react_lib.core;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Last network interceptor: logs each exchange's status and time on the wire.
 */
public class MetricsInterceptor implements Interceptor {

    public static final String TAG = "MetricsInterceptor";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        long start = System.nanoTime();
        Response response = chain.proceed(request);
        long costMs = (System.nanoTime() - start) / 1_000_000L;
        AdapterCore.getLogHandler().d(TAG, request.method() + " " + request.url().encodedPath()
                + " -> " + response.code() + " in " + costMs + "ms");
        return response;
    }
}
