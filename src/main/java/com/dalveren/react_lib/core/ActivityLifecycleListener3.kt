/*
 * Callback contract for activity lifecycle phases, with timestamped begin and end hooks plus
 * foreground, background, window focus and draw events. Every method has an empty default body, so
 * implementers override only the events they need.
 */
package com.dalveren.react_lib.core

import android.app.Activity

interface ActivityLifecycleListener3 {
    fun onForeground(activity: Activity) { }

    fun onBackground(activity: Activity) { }

    fun onCreateBegin(activity: Activity, time: Long) { }

    fun onCreateEnd(activity: Activity, time: Long) { }

    fun onStartBegin(activity: Activity, time: Long) { }

    fun onStartEnd(activity: Activity, time: Long) { }

    fun onResumeBegin(activity: Activity, time: Long) { }

    fun onResumeEnd(activity: Activity, time: Long) { }

    fun onRestartBegin(activity: Activity, time: Long) { }

    fun onRestartEnd(activity: Activity, time: Long) { }

    fun onPauseBegin(activity: Activity, time: Long) { }

    fun onPauseEnd(activity: Activity, time: Long) { }

    fun onWindowFocusChanged(hasFocus: Boolean, time: Long) { }

    fun onDraw(time: Long) { }
}
