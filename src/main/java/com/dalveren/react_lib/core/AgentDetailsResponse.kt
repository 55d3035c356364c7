package com.dalveren.react_lib.core

import com.google.gson.annotations.SerializedName

data class AgentDetailsResponse(
    @SerializedName("cs_name") val csName: String?,
    @SerializedName("cs_id") val csId: Long?
)
