/*
 * Gson-serialized description of one CPU core. Each property maps to the JSON key of the same
 * name, and every field except index is a nullable string.
 */
package com.dalveren.react_lib.core

import com.google.gson.annotations.SerializedName

/**
 * Only index has a default (0). Every other argument must be passed, even if the value is null.
 */
data class SingleCpuCoreParam(
    @SerializedName("index") var index: Int = 0,
    @SerializedName("moduleName") var moduleName: String?,
    @SerializedName("cpuPart") var cpuPart: String?,
    @SerializedName("bogomips") var bogomips: String?,
    @SerializedName("features") var features: String?,
    @SerializedName("cpuImplementer") var cpuImplementer: String?,
    @SerializedName("cpuArchitecture") var cpuArchitecture: String?,
    @SerializedName("cpuVariant") var cpuVariant: String?,
    @SerializedName("maxFrequency") var maxFrequency: String?,
    @SerializedName("minFrequency") var minFrequency: String?
)
