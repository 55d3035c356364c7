/*
 * Wraps every endpoint's payload with an error code, an optional message and nullable data.
 */
package com.dalveren.social.twitter

import com.google.gson.annotations.SerializedName

data class BaseResponse<T>(
    @SerializedName("error") val error: Int,
    @SerializedName("error_msg") val errorMsg: String?,
    @SerializedName("data") val data: T?
)
