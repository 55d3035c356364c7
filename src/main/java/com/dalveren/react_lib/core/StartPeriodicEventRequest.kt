/*
 * Request body with Gson keys eventName and intervalTime that extends JsonModel; eventName may be
 * null.
 */
package com.dalveren.react_lib.core

import com.google.gson.annotations.SerializedName

data class StartPeriodicEventRequest(
    @SerializedName("eventName")
    val eventName: String?,
    @SerializedName("intervalTime")
    val intervalTime: Long
): JsonModel()
