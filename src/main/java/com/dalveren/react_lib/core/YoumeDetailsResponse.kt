/*
 * Gson maps a JSON payload with snake_case keys onto these nullable fields, so any key missing
 * from the payload leaves its property null.
 */
package com.dalveren.react_lib.core

import com.google.gson.annotations.SerializedName

data class YoumeDetailsResponse(
    @SerializedName("room_id") var roomId: String?,
    @SerializedName("room_user_id") var roomUserId: String?,
    @SerializedName("app_key") var appKey: String?,
    @SerializedName("token") var token: String?,
    @SerializedName("token_time") var tokenTime: Long?,
    @SerializedName("audio_encryption") var audioEncryption: AudioEncryption?
)
