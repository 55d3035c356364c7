/*
 * Holds process-wide HTTP header maps for outgoing OkHttp requests, reached through a singleton
 * created on first use. Callers fill the plain and extra maps directly or through the Builder,
 * which writes into that same singleton. Readers fetch the maps and can ask an installed Signer
 * for a request signature. Both maps are ConcurrentHashMaps, so several threads can put and read
 * without outside locking, and neither map accepts null keys or values.
 */
package com.dalveren.react_lib.core;

import androidx.annotation.NonNull;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Request;

public class RequestHeaders {
    public final Map<String, String> headers = new ConcurrentHashMap<>();

    public final Map<String, String> extraHeaders = new ConcurrentHashMap<>();


    public Signer signer;
    public HeaderListener headerListener;

    /**
     * Holder idiom: the JVM creates INSTANCE once, thread-safely, on the first getInstance call.
     */
    public static class SingletonHolder {
        public static final RequestHeaders INSTANCE;

        static {
            INSTANCE = new RequestHeaders();
        }
    }

    public RequestHeaders() {
    }

    public static RequestHeaders getInstance() {
        return RequestHeaders.SingletonHolder.INSTANCE;
    }


    /**
     * Returns the live map rather than a copy, so the caller sees later changes and can make its
     * own.
     */
    public Map<String, String> putHeader(@NonNull String key, @NonNull String value) {
        headers.put(key, value);
        return headers;
    }


    public Map<String, String> putExtraHeader(@NonNull String key, @NonNull String value) {
        extraHeaders.put(key, value);
        return extraHeaders;
    }


    public void setSigner(Signer signer) {
        this.signer = signer;
    }

    public void setHeaderListener(HeaderListener listener) {
        this.headerListener = listener;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    /**
     * The listener gets the live map before it is returned, so entries it adds or refreshes are
     * part of this call's result.
     */
    public Map<String, String> getExtraHeaders() {
        if (null != headerListener) {
            headerListener.onHeadersReady(extraHeaders);
        }
        return extraHeaders;
    }

    /**
     * Returns null while no signer is set.
     */
    public String sign(Request request) {
        if (null != signer) {
            return signer.sign(request);
        }

        return null;
    }


    /**
     * A null key or value in the argument makes the ConcurrentHashMap throw.
     */
    public Map<String, String> putAllExtraHeaders(Map<String, String> headers) {
        extraHeaders.putAll(headers);

        return extraHeaders;
    }

    public void clearExtraHeaders() {
        extraHeaders.clear();
    }

    public void clearHeaders() {
        headers.clear();
    }


    public interface HeaderListener {
        void onHeadersReady(Map<String, String> extraHeaders);
    }

    public interface Signer {
        String sign(Request request);
    }


    /**
     * Keeps no state of its own. Every call writes straight into the singleton, and build returns
     * that shared instance, so separate builders affect each other.
     */
    public static class Builder {

        public Builder addHeader(String key, String value) {
            RequestHeaders.getInstance().putHeader(key, value);

            return this;
        }

        public Builder addExtraHeader(String key, String value) {
            RequestHeaders.getInstance().putExtraHeader(key, value);

            return this;
        }

        public RequestHeaders build() {
            return RequestHeaders.getInstance();
        }
    }
}
