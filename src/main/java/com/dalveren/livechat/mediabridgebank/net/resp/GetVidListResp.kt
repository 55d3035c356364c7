/*
 * Gson response holding an optional list of video_id-to-vid pairs under the data key.
 */
package com.dalveren.livechat.mediabridgebank.net.resp

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

@Keep
data class GetVidListResp(
    @SerializedName("data")
    var data : ArrayList<VidPair>? = null
)
