/*
 * Gson-mapped settings keyed by the annotated JSON names, with defaults of false, zero and an
 * empty ReportConfig map.
 */
package com.dalveren.react_lib.core

import com.google.gson.annotations.SerializedName

data class SpecConfig(
    @SerializedName("sdk_enable")
    var sdkEnable: Boolean = false,
    @SerializedName("disable_tasks")
    var disableTasks: Long = 0,
    @SerializedName("config_keep_time")
    var configKeepTime: Long = 0,
    @SerializedName("task_config")
    var taskConfig: HashMap<String, ReportConfig> = hashMapOf()
)
