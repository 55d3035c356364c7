/*
 * Builds a Retrofit chat API from a base URL and an OkHttpClient, then sends chat requests through
 * service and task objects that each wrap that API. Construction needs a non-null builder, a
 * non-null client and a non-empty base URL; otherwise every field stays null and each public
 * method below does nothing. setConnectTimeout rebuilds the client, Retrofit and API, and
 * recreates the message and chat-end services, while the session-status service, session-info task
 * and log task keep the API they were built with. Log reporting exists only if the manager
 * singleton reports a pending bubble open at construction.
 */
package com.dalveren.react_lib.core;

import android.text.TextUtils;
import android.util.Log;

import com.dalveren.livechat.chatcore.entity.ChatCheckEntity;
import com.dalveren.livechat.chatcore.entity.NullEntity;
import com.dalveren.livechat.chatcore.entity.ResponseMessage;
import com.dalveren.livechat.chatcore.entity.SessionInfoEntity;
import com.dalveren.livechat.chatcore.util.LogReportingUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class LiveChatClient {
    private ChatApi chatApi;
    private Retrofit retrofit;
    private OkHttpClient okHttpClient;
    private ChatMessageService chatMessageService;
    private ChatEndService chatEndService;
    private SessionStatusService sessionStatusService;
    private long connectTimeout;
    private LogReportingTask logReportingTask;
    private SessionInfoTask sessionInfoTask;

    private LiveChatClient(Builder builder) {
        if (builder != null && builder.client != null && !TextUtils.isEmpty(builder.baseUrl)) {
            // A negative timeout falls back to 15 seconds; zero is kept and passed on, which
            // OkHttp treats as no connect timeout.
            if (builder.timeout < 0) {
                builder.timeout(15);
            }
            connectTimeout = builder.timeout;

            // Derives a new client from the caller's client, so it keeps that client's settings
            // but uses this connect timeout; the caller's client is left as it was.
            okHttpClient = builder.client.newBuilder()
                    .connectTimeout(builder.timeout, TimeUnit.SECONDS)
                    .build();

            this.retrofit = new Retrofit.Builder()
                    .client(okHttpClient)
                    .baseUrl(builder.baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();

            chatApi = this.retrofit.create(ChatApi.class);
            chatMessageService = new ChatMessageService(chatApi);
            chatEndService = new ChatEndService(chatApi);
            sessionStatusService = new SessionStatusService(chatApi);

            // The flag is read only here, so if it becomes true later the log task is still never
            // created and postLogMessage stays a no-op.
            if (ChatBotManager2.getInstance().getPendingBubbleOpen()) {
                logReportingTask = new LogReportingTask(chatApi, LogReportingUtils.INSTANCE);
            }

            sessionInfoTask = new SessionInfoTask(chatApi);
        }
    }

    /**
     * timeout is 0 unless set, and build does no validation; a missing client or blank URL gives
     * an instance whose calls all do nothing.
     */
    public static class Builder {
        private String baseUrl;
        private OkHttpClient client;
        private long timeout;

        public LiveChatClient.Builder baseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public LiveChatClient.Builder client(OkHttpClient client) {
            this.client = client;
            return this;
        }

        public LiveChatClient.Builder timeout(long timeout) {
            this.timeout = timeout;
            return this;
        }

        public LiveChatClient build() {
            return new LiveChatClient(this);
        }
    }

    /**
     * Enqueues the item with the shared companion callback; when the log task was not created the
     * message is dropped without any signal.
     */
    public void postLogMessage(String actionName, String logLevel, String logText, boolean isCrash, boolean fromNativeLog) {
        if (logReportingTask != null) {
            Log.d("[LiveChat]", "postLogMessage");
            logReportingTask.enqueue(
                    new LogReportingTask.Companion.LogReportItem(actionName, logLevel, logText, isCrash, fromNativeLog),
                    LogReportingTask.Companion.getCallback()
            );
        }
    }

    /**
     * Comparing first skips a rebuild when the value is unchanged; the new client is derived from
     * the current one, so its other settings carry over.
     */
    public void setConnectTimeout(long connectTimeout) {
        if (this.connectTimeout != connectTimeout) {
            if (retrofit != null) {
                okHttpClient = okHttpClient.newBuilder()
                        .connectTimeout(connectTimeout, TimeUnit.SECONDS)
                        .build();

                // The stored timeout changes only inside the retrofit check, so on an instance
                // that failed to build, later calls keep comparing against 0.
                this.connectTimeout = connectTimeout;
                retrofit = retrofit.newBuilder().client(okHttpClient).build();
                chatApi = retrofit.create(ChatApi.class);
                // Only these two services get the new API; sessionStatusService and
                // sessionInfoTask keep the one created in the constructor.
                chatMessageService = new ChatMessageService(chatApi);
                chatEndService = new ChatEndService(chatApi);
            }
        }
    }

    /**
     * Delegates to whichever message service is current; once setConnectTimeout has replaced it,
     * the earlier instance is no longer reachable from here.
     */
    public void cancelChatMessage() {
        if (chatMessageService != null) {
            chatMessageService.cancel();
        }
    }

    /**
     * Each request method wraps room and session id in the service's request type and passes the
     * caller's callback to enqueue; when the service is null the callback is never invoked, so
     * callers get no response at all.
     */
    public void checkSessionStatus(String roomInCharge, String sessionId, NetworkCallback<ChatCheckEntity> networkCallback) {
        if (sessionStatusService != null) {
            Log.d("[LiveChat]", "checkSessionStatus");
            sessionStatusService.enqueue(new SessionStatusService.SessionRequest(roomInCharge, sessionId),
                    networkCallback);
        }
    }

    public void getChatMessage(String roomInCharge, String sessionId, NetworkCallback<ResponseMessage> networkCallback) {
        if (chatMessageService != null) {
            Log.d("[LiveChat]", "getChatMessage");
            chatMessageService.enqueue(new ChatMessageService.ChatMessageRequest(roomInCharge, sessionId),
                    networkCallback);
        }
    }

    public void getSessionInfo(String roomInCharge, String sessionId, NetworkCallback<SessionInfoEntity> networkCallback) {
        if (sessionInfoTask != null) {
            Log.d("[LiveChat]", "getSessionInfo");
            sessionInfoTask.enqueue(new SessionInfoTask.SessionRequest(roomInCharge, sessionId),
                    networkCallback);
        }
    }

    public void postChatEnd(String roomInCharge, String sessionId, NetworkCallback<NullEntity> networkCallback) {
        if (chatEndService != null) {
            Log.d("[LiveChat]", "postChatEnd");
            chatEndService.enqueue(new ChatEndService.ChatEndRequest(roomInCharge, sessionId), networkCallback);
        }
    }
}
