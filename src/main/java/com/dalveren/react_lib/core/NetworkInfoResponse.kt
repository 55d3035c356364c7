/*
 * Gson model for network info; SerializedName fixes the JSON keys networkType and cellularType.
 */
package com.dalveren.react_lib.core

import com.google.gson.annotations.SerializedName

data class NetworkInfoResponse(
    @SerializedName("networkType")
    val networkType: Int,
    @SerializedName("cellularType")
    val cellularType: String
) : CoreBaseHelper()
