/*
 * Gson model of a conversion result: vid, URL, integer task status and an error message read from
 * err_msg, not error_msg.
 */
package com.dalveren.livechat.mediabridgebank.net.resp

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class VodConvertResult(
    @SerializedName("vid")
    var vid : String,
    @SerializedName("url")
    var url : String,
    @SerializedName("task_status")
    var taskStatus : Int,
    @SerializedName("err_msg")
    var errMsg : String
)
