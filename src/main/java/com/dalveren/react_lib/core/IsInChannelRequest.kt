/*
 * Jsonable request that carries one channelId, which Gson writes under that name.
 */
package com.dalveren.react_lib.core

import com.google.gson.annotations.SerializedName

data class IsInChannelRequest(
        @SerializedName("channelId") val channelId: String,
) : Jsonable()
