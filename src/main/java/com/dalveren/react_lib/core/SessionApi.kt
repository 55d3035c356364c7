package com.dalveren.react_lib.core

import com.dalveren.addon.virtualcallsession.impl.session.UserAbnormalExitRequest
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

/** Server calls of the voice-call session; the base URL is the session's domain. */
interface SessionApi {
    @POST("virtual-call/session/create")
    suspend fun createSession(
        @Query("business_id") bu_id: String,
        @Header("channel-access-token") access_token: String,
        @Header("Device-Id") device_id: String,
        @Query("call_id") callId: String,
        @Body request: CreateSessionRequest
    ): ApiResult<CreateSessionResponse>

    @GET("virtual-call/session/details")
    suspend fun getSessionDetails(
        @Query("business_id") businessId: String,
        @Header("channel-access-token") access_token: String,
        @Header("Device-Id") device_id: String,
        @Query("call_id") callId: String?,
        @Query("session_id") sessionId: String
    ): ApiResult<SessionDetailsResponse>

    @GET("virtual-call/session/poll")
    suspend fun pollSession(
        @Header("channel-access-token") channelAccessToken: String,
        @Header("Device-Id") deviceId: String,
        @Query("session_id") sessionId: String,
        @Query("client_type") clientType: String,
        @Query("poll_version") pollVersion: String
    ): SessionPollingResponse

    @POST("virtual-call/session/user-event")
    suspend fun reportUserEvent(
        @Header("channel-access-token") channelAccessToken: String,
        @Header("Device-Id") deviceId: String,
        @Body request: UserEventRequest
    ): ApiResult<Unit>

    @POST("virtual-call/session/user-event")
    suspend fun postUserEvent(
        @Header("channel-access-token") channelAccessToken: String,
        @Header("Device-Id") deviceId: String,
        @Body request: UserEventRequest
    ): ApiResult<Unit>

    @POST("virtual-call/session/user-event")
    suspend fun postUserEvent(@Body request: UserEventRequest): ApiResult<Unit>

    @GET("virtual-call/youme/config")
    suspend fun getYoumeConfig(
        @Header("channel-access-token") channelAccessToken: String,
        @Header("Device-Id") deviceId: String
    ): ApiResult<YoumeConfigResponse>

    @POST("virtual-call/session/user-join")
    suspend fun userJoin(
        @Header("channel-access-token") channelAccessToken: String,
        @Header("Device-Id") deviceId: String,
        @Body request: UserJoinRequest
    ): ApiResult<Unit>

    @POST("virtual-call/session/user-event")
    suspend fun sendUserAbnormalExitEvent(
        @Query("session_id") sessionId: String,
        @Body bizMsgContent: UserAbnormalExitRequest
    ): ApiResult<Unit>
}
