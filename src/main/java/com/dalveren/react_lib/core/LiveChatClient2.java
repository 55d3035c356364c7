/*
 * Client for a live-chat HTTP service built on Retrofit with a Gson converter. The Builder
 * collects an OkHttpClient, base URL and timeout. The constructor derives a client with that
 * connect timeout, creates ChatServiceApi, and builds check, message and close request objects
 * that share it. The public methods only delegate to those objects. updatePollTimeout rebuilds the
 * client and API when the timeout changes.
 */
package com.dalveren.react_lib.core;

import android.text.TextUtils;

import com.dalveren.sz.chatbot.entity.ChatCheckEntity;
import com.dalveren.sz.chatbot.entity.NullEntity;
import com.dalveren.sz.chatbot.entity.ResponseMessage;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class LiveChatClient2
{
    public ChatCheckTask statusRepository;
    public OkHttpClient httpClient;
    public long pollTimeout;
    public Retrofit retrofit;
    public ChatServiceApi api;
    public ChatMessageRequest sessionRepository;
    public ChatCloseRequest closeRepository;
    
    public LiveChatClient2(Builder builder) {
        // With no builder, client or URL, construction stops here and every field stays null. The
        // null checks below then turn every public method into a no-op.
        if (builder == null || Builder.getHttpClient(builder) == null || TextUtils.isEmpty(Builder.getBaseUrl(builder))) {
            return;
        }
        // A negative timeout becomes 15 seconds and is written back into the builder; zero passes
        // through, which OkHttp treats as no connect timeout.
        if (Builder.getPollTimeout(builder) < 0L) {
            Builder.assignPollTimeout(builder, 15L);
        }
        this.pollTimeout = Builder.getPollTimeout(builder);
        // newBuilder leaves the caller's OkHttpClient unchanged; only the derived client gets the
        // connect timeout in seconds.
        this.httpClient = Builder.getHttpClient(builder).newBuilder().connectTimeout(Builder.getPollTimeout(builder), TimeUnit.SECONDS).build();
        this.retrofit = new Retrofit.Builder().client(this.httpClient).baseUrl(Builder.getBaseUrl(builder)).addConverterFactory(GsonConverterFactory.create()).build();
        this.api = this.retrofit.create(ChatServiceApi.class);
        this.sessionRepository = new ChatMessageRequest(this.api);
        this.closeRepository = new ChatCloseRequest(this.api);
        this.statusRepository = new ChatCheckTask(this.api);
    }
    
    /**
     * Cancels only message requests; status-check and close requests are not touched.
     */
    public void cancel() {
        if (this.sessionRepository != null) {
            this.sessionRepository.cancel();
        }
    }
    
    public void checkSessionStatus(final String sessionKey, final String tokenSuffix, final ResultCallback6<ChatCheckEntity> callback) {
        if (this.statusRepository != null) {
            LogManager.getLogHandler().d("LiveChat", "checkSessionStatus");
            this.statusRepository.execute(new ChatCheckTask.SessionParams(sessionKey, tokenSuffix), callback);
        }
    }
    
    public void sendMessage(final String sessionKey, final String tokenSuffix, final ResultCallback6<ResponseMessage> callback) {
        if (this.sessionRepository != null) {
            this.sessionRepository.execute(new ChatMessageRequest.SessionParams(sessionKey, tokenSuffix), callback);
        }
    }
    
    public void closeSession(final String sessionKey, final String tokenSuffix, final ResultCallback6<NullEntity> callback) {
        if (this.closeRepository != null) {
            this.closeRepository.execute(new ChatCloseRequest.Params(sessionKey, tokenSuffix), callback);
        }
    }
    
    public void updatePollTimeout(final long pollTime) {
        // Does nothing when the value is unchanged or construction stopped early (retrofit null).
        if (this.pollTimeout != pollTime && this.retrofit != null) {
            this.pollTimeout = pollTime;
            this.httpClient = this.httpClient.newBuilder().connectTimeout(pollTime, TimeUnit.SECONDS).build();
            // Retrofit.newBuilder keeps the base URL and converter and swaps only the client, so
            // the new API points at the same service.
            this.api = (ChatServiceApi)((this.retrofit = this.retrofit.newBuilder().client(this.httpClient).build()).create(ChatServiceApi.class));
            this.sessionRepository = new ChatMessageRequest(this.api);
            this.closeRepository = new ChatCloseRequest(this.api);
        }
    }
    
    public static class Builder
    {
        public OkHttpClient httpClient;
        public String baseUrl;
        public long pollTimeout;
        
        /**
         * The static accessors let the constructor read and patch builder state.
         */
        public static OkHttpClient getHttpClient(final Builder builder) {
            return builder.httpClient;
        }
        
        public static String getBaseUrl(final Builder builder) {
            return builder.baseUrl;
        }
        
        public static long getPollTimeout(final Builder builder) {
            return builder.pollTimeout;
        }
        
        /**
         * Returns the value just stored.
         */
        public static long assignPollTimeout(final Builder builder, final long timeout) {
            return builder.pollTimeout = timeout;
        }
        
        public Builder setBaseUrl(final String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }
        
        public Builder setHttpClient(final OkHttpClient okHttpClient) {
            this.httpClient = okHttpClient;
            return this;
        }
        
        public Builder setPollTimeout(final long pollTimeOut) {
            this.pollTimeout = pollTimeOut;
            return this;
        }
        
        /**
         * Never returns null; an incomplete builder yields a client whose methods do nothing.
         */
        public LiveChatClient2 build() {
            return new LiveChatClient2(this);
        }
    }
}
