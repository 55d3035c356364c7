/*
 * Gson response model that maps the JSON keys vid, url, task_status and err_msg onto Kotlin
 * properties through @SerializedName.
 */
package com.dalveren.sz.library.mediabridge.net.resp

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class VodConvertResult(
    @SerializedName("vid") var vid: String,
    @SerializedName("url") var url: String,
    @SerializedName("task_status") var taskStatus: Int,
    @SerializedName("err_msg") var errMsg: String,
)
