package com.dalveren.react_lib.core;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The default decisions of DecryptStrategy.
 */
public final class DecryptStrategyDefaults {

    /** The response header the server sets to "1" when the body's payload is encrypted. */
    public static final String ENCRYPTED_HEADER = "encrypted";

    private DecryptStrategyDefaults() {
    }

    /** Every request that asks for encryption is encrypted. */
    public static boolean shouldIntercept(DecryptStrategy strategy, Request request) {
        return true;
    }

    /** No own resend: the interceptor resends the original request as it is. */
    public static Response proceedWithCode(DecryptStrategy strategy, Interceptor.Chain chain, int errorCode) throws IOException {
        return null;
    }

    /** No HTTP status asks for a plain-text retry by itself. */
    public static boolean isRetryableCode(DecryptStrategy strategy, int code) {
        return false;
    }

    public static boolean shouldEncrypt(DecryptStrategy strategy, Request request) {
        return true;
    }

    public static Response retry(DecryptStrategy strategy, Interceptor.Chain chain, int retryCount) throws IOException {
        return chain.proceed(chain.request());
    }

    /** A response is decrypted when the server marked it encrypted. */
    public static boolean isCacheable(DecryptStrategy strategy, Response response) {
        return "1".equals(response.header(ENCRYPTED_HEADER));
    }

    /** No body asks for a plain-text retry by itself. */
    public static boolean isAllowedHost(DecryptStrategy strategy, String body) {
        return false;
    }
}
