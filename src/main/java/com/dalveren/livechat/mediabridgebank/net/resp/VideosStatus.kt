/*
 * Gson wrapper whose data key holds a list of SingleVideoStatus entries.
 */
package com.dalveren.livechat.mediabridgebank.net.resp

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

@Keep
data class VideosStatus(
    @SerializedName("data")
    var data : ArrayList<SingleVideoStatus>
)
