/*
 * Gson pair that links a video_id, read into mediaId, to its vid.
 */
package com.dalveren.livechat.mediabridgebank.net.resp

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class VidPair(
    @SerializedName("video_id")
    var mediaId : String,
    @SerializedName("vid")
    var vid : String
)
