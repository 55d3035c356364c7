/*
 * Gson-mapped settings for a virtual call: domain, bubble size, session, entry point, channel
 * token and device id.
 */
package com.dalveren.react_lib.core

import com.google.gson.annotations.SerializedName

/**
 * Only domain and channelAccessToken are non-null types; some JSON keys are hyphenated.
 */
data class VirtualCallData(
    @SerializedName("domain")
    val domain: String,
    @SerializedName("bubbleWidth")
    val bubbleWidth: Float?,
    @SerializedName("bubbleHeight")
    val bubbleHeight: Float?,
    @SerializedName("sessionId")
    val sessionId: String?,
    @SerializedName("entryPoint")
    val entryPoint: String?,
    @SerializedName("channel-access-token")
    val channelAccessToken: String,
    @SerializedName("Device-Id")
    val deviceId: String?
) : JsonModel() {
}
