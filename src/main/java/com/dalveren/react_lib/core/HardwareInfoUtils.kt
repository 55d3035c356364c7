package com.dalveren.react_lib.core

import android.app.ActivityManager
import android.content.Context
import android.os.Build
import com.dalveren.apm.base.ApmContext

/**
 * The device's hardware as text for the APM debug window (written from its caller); null when it cannot be read.
 */
object HardwareInfoUtils {
    fun getHardwareInfo(): String? = try {
        val memory = ActivityManager.MemoryInfo()
        (ApmContext.context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).getMemoryInfo(memory)
        "model: ${Build.MANUFACTURER} ${Build.MODEL}\nhardware: ${Build.HARDWARE}\nabis: ${Build.SUPPORTED_ABIS.joinToString()}\n" +
            "cores: ${Runtime.getRuntime().availableProcessors()}\ntotalMem: ${memory.totalMem}\nsdk: ${Build.VERSION.SDK_INT}"
    } catch (e: Exception) {
        null
    }
}
