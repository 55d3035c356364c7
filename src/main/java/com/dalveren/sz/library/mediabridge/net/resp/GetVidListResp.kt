package com.dalveren.sz.library.mediabridge.net.resp

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

/**
 * @功能描述: 获取vidList的响应体
 */
@Keep
data class GetVidListResp(
    @SerializedName("data") var data: ArrayList<VidPair>? = null
)
