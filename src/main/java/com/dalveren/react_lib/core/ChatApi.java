/*
 * Declares a Retrofit service whose methods each build a Call that resolves its relative path
 * against the client's base URL and parses the response body into a NetworkData wrapper. Callers
 * pass request headers as a map on each call, except reportLog, which sends only its body.
 */
package com.dalveren.react_lib.core;

import com.dalveren.livechat.chatcore.entity.ChatCheckEntity;
import com.dalveren.livechat.chatcore.entity.NullEntity;
import com.dalveren.livechat.chatcore.entity.ResponseMessage;
import com.dalveren.livechat.chatcore.entity.SessionInfoEntity;
import com.dalveren.sz.chatbot.network.executor.NetworkData;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ChatApi {
    /**
     * The fixed from=native query stays in the path and Retrofit appends seq_id after it, for
     * example chat/v1/chat_message?from=native&seq_id=42.
     */
    @GET("chat/v1/chat_message?from=native")
    Call<NetworkData<ResponseMessage>> getChatMessage(@HeaderMap Map<String, String> map, @Query("seq_id") String str);

    @GET("chat/v1/user_session_for_native")
    Call<NetworkData<ChatCheckEntity>> getUserSessionForNative(@HeaderMap Map<String, String> map);

    @GET("chat/v2/session/info")
    Call<NetworkData<SessionInfoEntity>> getSessionInfo(@Query("session_id") String str, @HeaderMap Map<String, String> map);

    @POST("chat/v1/chat_end")
    Call<NetworkData<NullEntity>> endChat(@HeaderMap Map<String, String> map, @Body RequestBody requestBody);

    @POST("report/v1/log")
    Call<NetworkData<NullEntity>> reportLog(@Body RequestBody requestBody);
}
