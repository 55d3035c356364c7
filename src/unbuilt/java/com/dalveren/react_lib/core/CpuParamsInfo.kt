/*
 * Gson model for CPU details. The core count defaults to 0, while the name, hardware, ABI and
 * per-core list may be null; each serialized name matches its property.
 */
package com.dalveren.react_lib.core

import com.google.gson.annotations.SerializedName

data class CpuParamsInfo(
    @SerializedName("coreNum")
    val coreNum: Int = 0,
    @SerializedName("cpuName")
    val cpuName: String?,
    @SerializedName("hardware")
    val hardware: String?,
    @SerializedName("cpuAbi")
    val cpuAbi: String?,
    @SerializedName("singleCoreInfo")
    val singleCoreInfo: List<CoreInfo>?
)
