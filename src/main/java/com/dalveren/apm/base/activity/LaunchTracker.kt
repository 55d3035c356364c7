/*
 * Records which kind of component first started the process and passes each call with a component
 * to an optional listener; isColdStart treats an activity start as cold.
 */
package com.dalveren.apm.base.activity

import android.app.Activity
import android.app.Service
import android.content.BroadcastReceiver
import android.content.ContentProvider
import androidx.annotation.Keep
import com.dalveren.react_lib.core.ApmLogger
import com.dalveren.react_lib.core.MethodCallback

@Keep
object LaunchTracker {
    private const val TAG = "LaunchTracker"

    const val FLAG_INIT = -1

    const val FLAG_FROM_ACTIVITY = 0
    const val FLAG_FROM_SERVICE = 1
    const val FLAG_FROM_RECEIVER = 2

    const val FLAG_OTHER = 3

    /**
     * Once set to the activity, service or receiver flag it no longer changes; only FLAG_INIT and
     * FLAG_OTHER can still be overwritten.
     */
    private var launchFlag: Int = FLAG_INIT

    private var launchComponentName: String = ""

    private var launchMethodName: String = ""

    private var startListener: MethodCallback? = null

    @JvmStatic
    fun isColdStart(): Boolean {
        if (launchFlag == FLAG_INIT) {
            ApmLogger.warn(TAG, "launchFlag is FLAG_INIT,Please check transform result!")
            // With nothing recorded yet, a cold start is assumed.
            return true
        }
        return launchFlag == FLAG_FROM_ACTIVITY
    }

    @JvmStatic
    fun recordLaunchSource(cls: Any?, method: String?) {
        if (launchFlag != FLAG_INIT && launchFlag != FLAG_OTHER) {
            return
        }
        launchFlag = when (cls) {
            is Activity -> FLAG_FROM_ACTIVITY
            is Service -> FLAG_FROM_SERVICE
            is BroadcastReceiver -> FLAG_FROM_RECEIVER
            is ContentProvider -> launchFlag
            else -> FLAG_OTHER
        }
        if (cls != null) {
            // canonicalName is null for anonymous and local classes, and the previous name is then
            // kept.
            launchComponentName = cls.javaClass.canonicalName ?: launchComponentName
            launchMethodName = method ?: launchMethodName
        }
        if (launchFlag != FLAG_OTHER) {
            ApmLogger.info(TAG, "App first launched from component: $launchComponentName, method: $launchMethodName")
        }
        cls?.run { startListener?.onMethodCall(this, launchMethodName) }
    }

    /**
     * Clears only the names; launchFlag keeps its value.
     */
    fun resetLaunchInfo() {
        launchComponentName = ""
        launchMethodName = ""
    }

    @JvmStatic
    fun getLaunchComponentName(): String {
        return launchComponentName
    }

    @JvmStatic
    fun getLaunchFlag(): Int {
        return launchFlag
    }

    @JvmStatic
    fun getLaunchMethodName(): String {
        return launchMethodName
    }

    @JvmStatic
    fun setStartListener(listener: MethodCallback?) {
        // A null listener is ignored, so an installed listener cannot be cleared here.
        listener?.let { startListener = it }
    }
}
