package com.dalveren.react_lib.core

import com.google.gson.annotations.SerializedName

// Every parameter has a default value, so a no-arg constructor is generated as well
data class ReactInfo(
    @SerializedName("moduleName")
    var moduleName: String? = null,
    @SerializedName("bundleName")
    var bundleName: String? = null,
    @SerializedName("propsString")
    var propsString: String? = null,
    @SerializedName("createTime")
    var createTime: Long = -1,
    @SerializedName("destroyTime")
    var destroyTime: Long = -1,
    @SerializedName("bundleCost")
    var bundleCost: Long = -1,
    @SerializedName("appearCost")
    var appearCost: Long = -1,
    @SerializedName("stageCost")
    var stageCost: MutableMap<String, Long>? = null, //<stageName, cost>
    @SerializedName("uiFpsAvg")
    var uiFpsAvg: Double = 0.0,
    @SerializedName("jsFpsAvg")
    var jsFpsAvg: Double = 0.0,
    @SerializedName("jsBlockCount")
    var jsBlockCount: Int = 0,
    @SerializedName("nativeBlockCount")
    var nativeBlockCount: Int = 0,
    @SerializedName("jsPingCount")
    var jsPingCount: Long = 0,
    @SerializedName("jsPingAverage")
    var jsPingAverage: Long = 0,
    @SerializedName("nativePingCount")
    var nativePingCount: Long = 0,
    @SerializedName("nativePingAverage")
    var nativePingAverage: Long = 0,

    @SerializedName("jsSmoothRate")
    var jsSmoothRate: Double = 0.0,
    @SerializedName("jsBlockRange")
    var jsBlockRange: String? = null,
    @SerializedName("nativeSmoothRate")
    var nativeSmoothRate: Double = 0.0,
    @SerializedName("nativeBlockRange")
    var nativeBlockRange: String? = null,
): TraceTask("react")
