package com.dalveren.react_lib.core;

import com.dalveren.sz.chatbot.entity.ChatCheckEntity;
import com.dalveren.sz.chatbot.entity.NullEntity;
import com.dalveren.sz.chatbot.entity.ResponseMessage;
import com.dalveren.sz.chatbot.network.executor.NetworkData;

import java.util.Map;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

/** The chat-bot bubble's (v1) chat server calls; session and token travel in the headers. */
public interface ChatServiceApi {
    @GET("chat/v1/chat_message?from=native")
    Call<NetworkData<ResponseMessage>> requestMessage(@HeaderMap Map<String, String> headers);

    @GET("chat/v1/user_session_for_native")
    Call<NetworkData<ChatCheckEntity>> checkChat(@HeaderMap Map<String, String> headers);

    @POST("chat/v1/chat_end")
    Call<NetworkData<NullEntity>> closeChat(@HeaderMap Map<String, String> headers, @Body RequestBody body);
}
