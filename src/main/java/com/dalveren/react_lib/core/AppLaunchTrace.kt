/*
 * Holds one startup trace record whose fields Gson serializes under the snake_case names in each
 * SerializedName annotation. Timestamps come in begin/end pairs covering app attach and create and
 * each activity lifecycle step, plus a window-focus time. Launch source, splash and app state
 * details sit alongside them. Every field defaults to zero, false or empty, so a partly filled
 * record still serializes.
 */
package com.dalveren.react_lib.core

import com.google.gson.annotations.SerializedName

/**
 * Passes the fixed "startup" argument to the TraceTask constructor, and every field is a var, so
 * values can be set one at a time after construction.
 */
class AppLaunchTrace(
    @SerializedName(value = "launch_type")
    var launchType: Int = 0,

    @SerializedName(value = "launch_component_name")
    var launchComponentName: String = "",

    @SerializedName(value = "launch_method_name")
    var launchMethodName: String = "",

    @SerializedName(value = "launch_referrer")
    var launchReferrer: String = "",

    @SerializedName(value = "launch_check_type")
    var launchCheckType: Int = 0,

    @SerializedName(value = "app_attach_begin")
    var appAttachBegin: Long = 0,

    @SerializedName(value = "app_attach_end")
    var appAttachEnd: Long = 0,

    @SerializedName(value = "app_create_begin")
    var appCreateBegin: Long = 0,

    @SerializedName(value = "app_create_end")
    var appCreateEnd: Long = 0,

    @SerializedName(value = "customized_app_end")
    var customizedAppEnd: Long = 0,

    @SerializedName(value = "has_splash")
    var hasSplash: Boolean = false,

    @SerializedName(value = "splash_duration")
    var splashDuration: Long = 0,

    @SerializedName(value = "is_main_activity")
    var isMainActivity: Boolean = false,

    @SerializedName(value = "activity_name")
    var activityName: String = "",

    @SerializedName(value = "activity_create_begin")
    var onCreateBegin: Long = 0,

    @SerializedName(value = "activity_create_end")
    var onCreateEnd: Long = 0,

    @SerializedName(value = "activity_start_begin")
    var onStartBegin: Long = 0,

    @SerializedName(value = "activity_start_end")
    var onStartEnd: Long = 0,

    @SerializedName(value = "activity_resume_begin")
    var onResumeBegin: Long = 0,

    @SerializedName(value = "activity_resume_end")
    var onResumeEnd: Long = 0,

    @SerializedName(value = "activity_window_focus")
    var onWindowFocus: Long = 0,

    @SerializedName(value = "app_state")
    var appState: String = ""
) : TraceTask("startup")
