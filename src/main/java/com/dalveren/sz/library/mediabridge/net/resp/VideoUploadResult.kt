package com.dalveren.sz.library.mediabridge.net.resp

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * @功能描述: 视频上传结果
 */
@Keep
data class VideoUploadResult(
    @SerializedName("data") var data: VodConvertResult
)
