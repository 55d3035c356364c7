/*
 * Gson wrapper whose data key holds one VodConvertResult for an upload.
 */
package com.dalveren.livechat.mediabridgebank.net.resp

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class VideoUploadResult(
    @SerializedName("data")
    var data : VodConvertResult
)
