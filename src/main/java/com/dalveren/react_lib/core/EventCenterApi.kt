/*
 * Retrofit declaration that posts an event request as JSON to the event-center endpoint from a
 * coroutine.
 */
package com.dalveren.react_lib.core

import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface EventCenterApi {
    @Headers("Content-Type: application/json")
    @POST("v1/apps/event-center/json")
    suspend fun postEventJson(@Body data: EventCenterRequest): ApiResponse3?
}
