/*
 * Gson-mapped log configuration entry whose snake_case JSON keys bind to an id, start and end
 * times and a level, each defaulting to 0.
 */
package com.dalveren.react_lib.core

import com.google.gson.annotations.SerializedName

data class LogConfigItem(

    @SerializedName("log_id") var logId: Long = 0,

    @SerializedName("log_start_time") var logStartTime: Long = 0,

    @SerializedName("log_end_time") var logEndTime: Long = 0,

    @SerializedName("log_level") var logLevel: Int = 0,

    )
