package com.dalveren.apm.base.utils

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process

/**
 * Name of the current process; cached after the first lookup that found it.
 */
object ProcessUtil {

    @Volatile
    private var processName: String? = null

    fun getProcessName(context: Context): String? {
        processName?.let { return it }
        val name = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Application.getProcessName()
        } else {
            val am = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
            am?.runningAppProcesses?.firstOrNull { it.pid == Process.myPid() }?.processName
        }
        processName = name
        return name
    }

    /** The app's main process carries the package name. */
    fun isMainProcess(): Boolean = com.dalveren.apm.base.ApmContext.context.let { getProcessName(it) == it.packageName }
}
