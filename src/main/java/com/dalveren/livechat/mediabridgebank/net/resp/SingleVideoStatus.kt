/*
 * Gson model of one video's processing state: integer task status, nullable video and cover URLs,
 * duration and error message, keyed by video_id.
 */
package com.dalveren.livechat.mediabridgebank.net.resp

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SingleVideoStatus(
    @SerializedName("video_id")
    var mediaId: String,
    @SerializedName("task_status")
    var taskStatus: Int,
    @SerializedName("video_url")
    var videoUrl: String?,
    @SerializedName("video_cover_url")
    var videoCoverUrl: String?,
    @SerializedName("duration")
    var duration: Int,
    @SerializedName("error_msg")
    var errorMsg: String
)
