/*
 * Declares startup hooks for app creation and attach begin and end, registrar registration and a
 * launch callback. markActivity and customizedStartupEnd default to doing nothing.
 */
package com.dalveren.react_lib.core

import com.dalveren.apm.base.api.startup.ActivityType

interface StartupCallbacks {
    fun onAppCreateBegin()
    fun onAppCreateEnd()
    fun onAttachBegin()
    fun onAttachEnd()
    fun beginRegister(manager: ActivityLifecycleRegistrar)
    fun setLaunchCallback(callback: LaunchCallback?)
    fun markActivity(activityName: Class<*>, type: ActivityType) {}
    fun customizedStartupEnd() {}
}
