package com.dalveren.react_lib.core

import com.google.gson.annotations.SerializedName

/** The web data store's save / load / clear call: flag 1 keeps the value on disk. */
class BridgeRequest(
    @SerializedName("key") val key: String?,
    @SerializedName("value") val value: String?,
    @SerializedName("flag") val flag: Int,
)
