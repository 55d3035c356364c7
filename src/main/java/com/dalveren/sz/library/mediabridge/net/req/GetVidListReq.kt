package com.dalveren.sz.library.mediabridge.net.req

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

/**
 * @功能描述: 获取vidList
 */
@Keep
data class GetVidListReq(
    @SerializedName("video_ids") var vidList: ArrayList<String>,
    @SerializedName("call_type") var callType: String,
    @SerializedName("region") var region: String,
    @SerializedName("app_name") var appName: String,
    @SerializedName("bucket_name") var bucketName: String,
    @SerializedName("ts") var ts: Long,
    @SerializedName("sign") var signList: ArrayList<String>
)
