package com.dalveren.sz.library.mediabridge.net.resp

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * @功能描述: video_id与vid的对应信息
 */
@Keep
data class VidPair(
    @SerializedName("video_id") var mediaId: String,
    @SerializedName("vid") var vid: String
)
