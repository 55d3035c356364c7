package com.dalveren.sz.library.mediabridge.net.resp

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * @功能描述: 单个视频id的状态信息
 */
@Keep
data class SingleVideoStatus(
    @SerializedName("video_id") var mediaId: String,
    @SerializedName("task_status") var taskStatus: Int,
    @SerializedName("video_url") var videoUrl: String?,
    @SerializedName("video_cover_url") var videoCoverUrl: String?,
    @SerializedName("duration") var duration: Int,
    @SerializedName("error_msg") var errorMsg: String
)
