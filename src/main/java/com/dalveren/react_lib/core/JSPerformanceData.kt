/*
 * Mutable Gson record holding a type, an optional tag and a cost.
 */
package com.dalveren.react_lib.core

import com.google.gson.annotations.SerializedName

data class JSPerformanceData(
    @SerializedName("type") var type: String,
    @SerializedName("tag") var tag: String?,
    @SerializedName("cost") var cost: Long
)
