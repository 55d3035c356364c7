/*
 * Gson-mapped result envelope: an integer error code, its message, and an optional untyped JSON
 * payload that defaults to null.
 */
package com.dalveren.livechat.addon.media.entity

import androidx.annotation.Keep
import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

@Keep
data class MediaResponse(
    @SerializedName("error")
    val error: Int,

    @SerializedName("errorMessage")
    val errorMessage: String,

    @SerializedName("data")
    val data: JsonElement? = null,
) {
    companion object {
        const val SUCCESS = 0
        const val FAIL = 1
        const val CANCEL = 2
    }
}
