/*
 * Holds one frame-rate trace record, tagged "fps" through TraceTask; Gson writes its fields under
 * the fixed JSON names given.
 */
package com.dalveren.react_lib.core

import com.google.gson.annotations.SerializedName

/**
 * blockRange starts as nine zeros, and the counters are var so they can change after construction.
 */
data class FpsInfo(
    @SerializedName("lastPage") val lastPage: String? = null,
    @SerializedName("currentPage") val currentPage: String? = null,
    @SerializedName("state") val state: String? = null,
    @SerializedName("dropCount") var dropCount: Long = 0L,
    @SerializedName("dropCostNs") var dropCostNs: Long = 0L,
    @SerializedName("frameCostNs") var frameCostNs: Long = 0L,
    @SerializedName("blockRange") var blockRange: LongArray = longArrayOf(0, 0, 0, 0, 0, 0, 0, 0, 0)
): TraceTask("fps")
