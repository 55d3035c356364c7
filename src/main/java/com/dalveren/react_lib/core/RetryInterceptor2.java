/*
 * Retries an unsuccessful OkHttp response on the same chain. It makes up to maxRetries further
 * calls, sleeps delay milliseconds before each one and sends each retry with an added header.
 */
package com.dalveren.react_lib.core;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class RetryInterceptor2 implements ResponseProcessor {

    /**
     * Header name produced once, when the class loads, by StringDecoder.applyKey from fixed
     * arguments.
     */
    public static final String HEADER_NAME = StringDecoder.applyKey("041D190613125A1714191E1F18115A051001050C041307", "wuvvvwwuu");
    public RetryInterceptor2() {
    }

    @Override
    public Response processResponse(Interceptor.Chain chain, Response response, int maxRetries, long delay) throws IOException {
        Request request = chain.request();
        // Only retries carry this header, since the first response is already given. header()
        // replaces any existing value under that name.
        request = request.newBuilder().header(HEADER_NAME, StringDecoder.applyKey("01040212", "uvwwuvuuu")).build();
        // With maxRetries 3 and every call failing, three more calls are made and the last failing
        // response is returned. With maxRetries 0 or below, or an initial success, the original
        // response comes back unchanged.
        for (int retries = maxRetries; retries > 0 && !response.isSuccessful(); retries--) {
            try {
                Thread.sleep(delay);
            } catch (InterruptedException exception) {
                // An interrupted sleep is logged, and the retry still goes ahead straight away.
                AdapterCore.getLogHandler().w("HttpRetryInterceptor", StringDecoder.applyKey("051201050E561C1B011205161207021A07553E19011205040005011213300F141305011C1819", "wwuwwvuuu") + exception);
            }
            // OkHttp needs the previous response closed before the chain proceeds again, which
            // also frees its body.
            response.close();
            response = chain.proceed(request);
        }
        return response;
    }
}
