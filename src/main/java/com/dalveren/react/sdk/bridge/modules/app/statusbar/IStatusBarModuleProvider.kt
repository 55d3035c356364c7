/*
 * Abstracts reading the status bar height and applying a status bar style to an activity.
 */
package com.dalveren.react.sdk.bridge.modules.app.statusbar

import android.app.Activity

interface IStatusBarModuleProvider {
    fun getStatusBarHeight(): Int
    fun configureStatusBarStyle(activity: Activity, style: Int)
}
