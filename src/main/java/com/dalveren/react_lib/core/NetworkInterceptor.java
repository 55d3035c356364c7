/*
 * Contract for an OkHttp interceptor helper that decides which requests to intercept, which hosts
 * are allowed, which codes are retryable and which responses are cacheable, and proceeds along a
 * chain with a code.
 */
package com.dalveren.react_lib.core;

import androidx.annotation.NonNull;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public interface NetworkInterceptor {
    int PRIME_SMALL = 1000003;

    int PRIME_LARGE_A = 3000005;

    int PRIME_LARGE_B = 3000006;

    int PRIME_LARGE_C = 3000007;

    boolean isRetryableCode(int code);

    boolean shouldIntercept(Request request);

    Response proceedWithCode(@NonNull Interceptor.Chain chain, int code) throws IOException;

    boolean isCacheable(Response response);

    boolean isAllowedHost(String host);
}
