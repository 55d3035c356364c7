/*
 * Plain holder of activity-level measurements and page context, passing the name "activity" to its
 * TraceTask parent. Every field is public and mutable with a zero, empty, false or null default.
 * Each @SerializedName fixes the JSON key Gson uses, so renaming a property leaves the serialized
 * form unchanged.
 */
package com.dalveren.react_lib.core

import com.google.gson.annotations.SerializedName

class ActivityPerformance: TraceTask("activity") {

    @SerializedName("activity_create_begin")
    var activityCreateBegin: Long = 0

    @SerializedName("activity_create_end")
    var activityCreateEnd: Long = 0

    @SerializedName("activity_start_begin")
    var activityStartBegin: Long = 0

    @SerializedName("activity_start_end")
    var activityStartEnd: Long = 0

    @SerializedName("activity_resume_begin")
    var activityResumeBegin: Long = 0

    @SerializedName("activity_resume_end")
    var activityResumeEnd: Long = 0

    @SerializedName("init_begin")
    var initBegin: Long = 0

    @SerializedName("activity_first_draw")
    var activityFirstDraw: Long = 0

    @SerializedName("appear_time")
    var appearTime: Long = 0

    @SerializedName("disappear_time")
    var disappearTime: Long = 0

    @SerializedName("init_time")
    var initTime:Long = 0

    @SerializedName("appear_begin")
    var appearBegin: Long = 0

    @SerializedName("appear_end")
    var appearEnd:Long = 0

    @SerializedName("disappear_begin")
    var disappearBegin: Long = 0

    @SerializedName("disappear_end")
    var disappearEnd: Long = 0

    @SerializedName("init_end")
    var initEnd: Long = 0

    /**
     * The key is the uppercase FROM, as ST is below, unlike the snake_case keys elsewhere.
     */
    @SerializedName("FROM")
    var fromPage: String = ""

    @SerializedName("current_page")
    var currentPage: String = ""

    @SerializedName("ST")
    var serverTime: Long = 0

    /**
     * Defaults to an empty list rather than null, so it serializes as an empty JSON array until
     * set.
     */
    @SerializedName("fragment_id")
    var fragmentIds: List<Int> = emptyList()

    @SerializedName("app_state")
    var appState: String = ""

    /**
     * Typed Any?, so Gson writes whatever object is assigned here using that object's runtime
     * type.
     */
    @SerializedName("looper_running_info")
    var looperRunningInfo: Any? = null

    @SerializedName("customized_info")
    var customizedInfo: Any? = null

    @SerializedName("customized_activity_end")
    var customizedActivityEnd: Long = 0

    /**
     * Type is inferred as Boolean from the false default.
     */
    @SerializedName("is_slow_loading")
    var isSlowLoading = false

    @SerializedName("on_window_focus")
    var onWindowFocus: Long = 0L

}
