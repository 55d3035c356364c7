/*
 * Gson maps the JSON "code" and "data" fields into errorCode and data, and either of them may be
 * null.
 */
package com.dalveren.react_lib.core

import com.google.gson.annotations.SerializedName

data class GetUnfinishedVirtualCallSessionResponse(
    @SerializedName("code") val errorCode: Int?,
    @SerializedName("data") val data: SessionData?
)
