/*
 * Gson-mapped reporting settings kept as strings, with transient numeric copies that Gson skips.
 * The copies keep their declared defaults until parseValues() converts the string fields.
 */
package com.dalveren.react_lib.core

import com.google.gson.annotations.SerializedName

class ReportConfig(
    @SerializedName("repeat_interval")
    var repeatInterval: String = "-1",
    @SerializedName("threshold")
    var threshold: String = "0",
    @SerializedName("report_sampling_rate")
    var reportSamplingRate: String = "1",
    @SerializedName("report_max_times")
    var reportMaxTimes: String = "100",
    @SerializedName("filter")
    var filter: MutableList<String> = mutableListOf(),
    @SerializedName("other")
    var other: HashMap<String, String> = hashMapOf()
) {

    @Transient
    var parsedThreshold: Float = 0f
    @Transient
    var parsedRepeatInterval: Long = -1
    @Transient
    var parsedSamplingRate: Float = 1f
    @Transient
    var parsedMaxTimes: Long = 100

    fun parseValues() {
        // The assignments run in order and stop at the first bad string. For example, threshold
        // "abc" keeps the newly parsed repeat interval but leaves threshold, sampling rate and max
        // times at their earlier values.
        try {
            parsedRepeatInterval = repeatInterval.toLong()
            parsedThreshold = threshold.toFloat()
            parsedSamplingRate = reportSamplingRate.toFloat()
            parsedMaxTimes = reportMaxTimes.toLong()
        } catch (e: Exception) {

        }
    }

    /** Who reports: the user id and the channel/app type of ApmConfig.initEventTracker. */
    class AppInfo(var userId: String, val appInfo: String)

}
