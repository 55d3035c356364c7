/*
 * Holds the settings for an Instagram client, taken from a Builder whose required values the
 * constructor checks, throwing IllegalArgumentException if one is null. The API and auth objects
 * are created on the first call to their getters, under the instance's lock, and reused
 * afterwards. disconnectAll works on both of them, so getApi and getAuth have to be called before
 * it.
 */
package com.dalveren.react_lib.core;

import android.content.Context;

import androidx.annotation.NonNull;

import com.dalveren.social.instagram.api.InstagramAPI;
import com.dalveren.social.instagram.api.InstagramAPIImpl;
import com.dalveren.social.instagram.auth.InstagramAuthImpl;

import okhttp3.OkHttpClient;

public class InstagramClient {

    /**
     * Stays null until getAuth is first called.
     */
    public AuthManager auth;
    /**
     * Stays null until getApi is first called.
     */
    public InstagramAPIImpl api;
    @NonNull
    public String appId;
    @NonNull
    public String redirectUrl;
    @NonNull
    public OkHttpClient httpClient;
    @NonNull
    public UrlOpener authRedirector;
    @NonNull
    public AuthRedirector tokenFetcher;
    public long timeoutMillis;
    @NonNull
    public Context context;

    /**
     * Synchronized so that callers on different threads share one InstagramAPIImpl instead of each
     * creating their own.
     */
    public synchronized InstagramAPI getApi() {
        if (api == null) {
            api = new InstagramAPIImpl(httpClient);
        }
        return api;
    }

    public synchronized AuthManager getAuth() {
        if (auth == null) {
            // The auth object receives the same HTTP client as the API, along with the redirect
            // settings and the timeout taken from the builder.
            auth = new InstagramAuthImpl(context, httpClient, appId, redirectUrl, authRedirector,
                tokenFetcher, timeoutMillis);
        }
        return auth;
    }

    /**
     * Uses auth and api directly, so calling this before getAuth and getApi throws a
     * NullPointerException.
     */
    public synchronized void disconnectAll() {
        auth.disconnect();
        api.getHttpClient().clear();
    }

    /**
     * Each required builder value is checked; timeoutMillis is not checked and stays 0 unless it
     * was set.
     */
    public InstagramClient(Builder builder) {
        if (builder.getContext() == null) {
            throw new IllegalArgumentException("mContext cannot be null.");
        }
        if (builder.getHttpClient() == null) {
            throw new IllegalArgumentException("mHttpClient cannot be null.");
        }
        if (builder.getAppId() == null) {
            throw new IllegalArgumentException("mAppId cannot be null.");
        }
        if (builder.getRedirectUrl() == null) {
            throw new IllegalArgumentException("mRedirectURL cannot be null.");
        }
        if (builder.getAuthRedirector() == null) {
            throw new IllegalArgumentException("mAuthRedirector cannot be null.");
        }
        if (builder.getTokenFetcher() == null) {
            throw new IllegalArgumentException("mTokenFetcher cannot be null.");
        }
        this.context = builder.getContext();
        this.httpClient = builder.getHttpClient();
        this.appId = builder.getAppId();
        this.redirectUrl = builder.getRedirectUrl();
        this.authRedirector = builder.getAuthRedirector();
        this.tokenFetcher = builder.getTokenFetcher();
        this.timeoutMillis = builder.getTimeoutMillis();
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public static final class Builder {

        public Context mContext;
        public OkHttpClient mHttpClient;
        public String mAppId;
        public String mRedirectURL;
        public UrlOpener mAuthRedirector;
        public AuthRedirector mTokenFetcher;
        public long mTimeoutMillis = 0;

        public Builder() {
        }

        Context getContext() {
            return mContext;
        }

        OkHttpClient getHttpClient() {
            return mHttpClient;
        }

        String getAppId() {
            return mAppId;
        }

        String getRedirectUrl() {
            return mRedirectURL;
        }

        UrlOpener getAuthRedirector() {
            return mAuthRedirector;
        }

        AuthRedirector getTokenFetcher() {
            return mTokenFetcher;
        }

        long getTimeoutMillis() {
            return mTimeoutMillis;
        }

        @NonNull
        public Builder context(@NonNull Context context) {
            // The application context is kept instead of the context passed in, and a null
            // argument throws here because getApplicationContext is called on it.
            this.mContext = context.getApplicationContext();
            return this;
        }

        @NonNull
        public Builder httpClient(@NonNull OkHttpClient httpClient) {
            this.mHttpClient = httpClient;
            return this;
        }

        @NonNull
        public Builder appId(@NonNull String appId) {
            this.mAppId = appId;
            return this;
        }

        @NonNull
        public Builder redirectUrl(@NonNull String redirectUrl) {
            this.mRedirectURL = redirectUrl;
            return this;
        }

        @NonNull
        public Builder authRedirector(@NonNull UrlOpener authRedirector) {
            this.mAuthRedirector = authRedirector;
            return this;
        }

        @NonNull
        public Builder tokenFetcher(@NonNull AuthRedirector tokenFetcher) {
            this.mTokenFetcher = tokenFetcher;
            return this;
        }

        @NonNull
        public Builder timeoutMillis(long timeout) {
            this.mTimeoutMillis = timeout;
            return this;
        }

        @NonNull
        public InstagramClient build() {
            return new InstagramClient(this);
        }
    }
}
