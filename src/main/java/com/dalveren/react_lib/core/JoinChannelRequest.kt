/*
 * Gson request body for joining a channel; as a data class, equality compares user id, channel id
 * and role.
 */
package com.dalveren.react_lib.core

import com.google.gson.annotations.SerializedName

data class JoinChannelRequest(
    @SerializedName("userId") val userId: String,
    @SerializedName(value = "channelId") val channelId: String,
    @SerializedName(value = "userRole") val userRole: Int
) : Jsonable() {
    override fun toString(): String {
        return "VCJoinChannelRequest(userId=$userId, channelId=$channelId, userRole=$userRole)"
    }
}
