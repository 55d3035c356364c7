package com.dalveren.react_lib.core;

import java.io.IOException;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/** Adds the net adapter's shared headers to each request that does not carry them already. */
public class HeaderInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Map<String, String> headers = AdapterCore.getNetAdapterHandler().getHeaders();
        if (headers == null || headers.isEmpty()) return chain.proceed(request);
        Request.Builder builder = request.newBuilder();
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            if (request.header(entry.getKey()) == null) builder.header(entry.getKey(), entry.getValue());
        }
        return chain.proceed(builder.build());
    }
}
