package com.dalveren.react_lib.core;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Decisions of the body-encryption interceptors: whether a request is encrypted, how a plain-text
 * resend is made, and when a response is decrypted or sent back for a plain retry. Every method
 * has the default of DecryptStrategyDefaults.
 */
public interface DecryptStrategy {

    default boolean shouldIntercept(Request request) {
        return DecryptStrategyDefaults.shouldIntercept(this, request);
    }

    default Response proceedWithCode(Interceptor.Chain chain, int errorCode) throws IOException {
        return DecryptStrategyDefaults.proceedWithCode(this, chain, errorCode);
    }

    default boolean isRetryableCode(int code) {
        return DecryptStrategyDefaults.isRetryableCode(this, code);
    }

    default boolean shouldEncrypt(Request request) {
        return DecryptStrategyDefaults.shouldEncrypt(this, request);
    }

    default Response retry(Interceptor.Chain chain, int retryCount) throws IOException {
        return DecryptStrategyDefaults.retry(this, chain, retryCount);
    }

    default boolean isCacheable(Response response) {
        return DecryptStrategyDefaults.isCacheable(this, response);
    }

    default boolean isAllowedHost(String body) {
        return DecryptStrategyDefaults.isAllowedHost(this, body);
    }
}
