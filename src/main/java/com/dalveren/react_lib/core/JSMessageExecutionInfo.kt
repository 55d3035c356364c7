/*
 * Gson-mapped record of one JS message execution: occurrence time, wall time, a stack string and
 * an optional stack map keyed by integer.
 */
package com.dalveren.react_lib.core

import com.google.gson.annotations.SerializedName

data class JSMessageExecutionInfo(
    @SerializedName("occur_time")
    var occurTime: Long,

    @SerializedName("stack")
    var stack: String,

    @SerializedName("wall_time")
    var wallTime: Long,

    @SerializedName("stacks")
    var stackMap: Map<Int, String>? = null
)
