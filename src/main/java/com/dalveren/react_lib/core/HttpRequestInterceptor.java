/*
 * Adds shared query parameters and headers to each outgoing OkHttp request and stamps a trace id.
 * intercept copies the URL query maps from RequestHeaders and SessionParamsConfig, then fills
 * headers from their extra and session header maps without overwriting headers the request already
 * carries. The action header comes from the request or, failing that, from those maps, and feeds
 * the trace-id handler before the rebuilt request goes on down the chain.
 */
package com.dalveren.react_lib.core;

import android.text.TextUtils;

import java.io.IOException;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HttpRequestInterceptor implements Interceptor {

    public static final String TAG = "HttpRequestInterceptor";

    /**
     * Holds the shared instance; nested-class initialisation creates it lazily, once, on first
     * access.
     */
    public static class InstanceHolder {
        public static final HttpRequestInterceptor INSTANCE = new HttpRequestInterceptor();

        public static HttpRequestInterceptor getInstance() {
            return INSTANCE;
        }
    }

    public static HttpRequestInterceptor getInstance() {
        return InstanceHolder.getInstance();
    }

    public HttpRequestInterceptor() {
    }


    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        // 统一添加url参数
        HttpUrl.Builder locBuilder = request.url().newBuilder();
        // addQueryParameter appends, so a key already in the URL ends up listed twice rather than
        // replaced.
        if (RequestHeaders.getInstance().getHeaders() != null) {
            for (Map.Entry<String, String> entry : RequestHeaders.getInstance().getHeaders().entrySet()) {
                locBuilder.addQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        if (SessionParamsConfig.getInstance().getQueryParameters() != null) {
            for (Map.Entry<String, String> entry : SessionParamsConfig.getInstance().getQueryParameters().entrySet()) {
                if (entry != null) {
                    locBuilder.addQueryParameter(entry.getKey(), entry.getValue());
                }
            }
        }

        Headers headers = request.headers();
        // Both values are read from the request's own headers before any defaults are added, so
        // the checks below see only what the caller set.
        String api = headers.get("shopee-banking-action");
        String traceId = headers.get("shopee-banking-traceId");

        Request.Builder originBuilder = chain.request().newBuilder();
        Map<String, String> mapExtra = RequestHeaders.getInstance().getExtraHeaders();
        if (mapExtra != null) {
            for (Map.Entry<String, String> entry : mapExtra.entrySet()) {
                String key = entry.getKey();
                if (TextUtils.isEmpty(headers.get(key))) {
                    originBuilder.header(key, entry.getValue());
                }
            }
            if (TextUtils.isEmpty(api)) {
                api = mapExtra.get("shopee-banking-action");
            }
        }

        // Session headers are applied after extra headers, so for a key both maps supply and the
        // request lacks, the session value replaces the extra one; the action fallback prefers the
        // extra map.
        Map<String, String> mapSession = SessionParamsConfig.getInstance().getHeaders();
        if (mapSession != null) {
            for (Map.Entry<String, String> entry : mapSession.entrySet()) {
                String key = entry.getKey();
                if (TextUtils.isEmpty(headers.get(key))) {
                    originBuilder.header(key, entry.getValue());
                }
            }
            if (TextUtils.isEmpty(api)) {
                api = mapSession.get("shopee-banking-action");
            }
        }

        // E.g. a request with a trace id and no action anywhere keeps its id, while any action
        // found gets a fresh id even over an existing one.
        if (!TextUtils.isEmpty(api) || TextUtils.isEmpty(traceId)) {
            //有api或原请求没有traceId时,设置新的traceId
            originBuilder.header("shopee-banking-traceId",
                    AdapterCore.getTraceIdHandler().createTraceId(api));
        }

        //Replace old url, merge url and header together
        Request newRequest = originBuilder.url(locBuilder.build()).build();
        return chain.proceed(newRequest);
    }
}
