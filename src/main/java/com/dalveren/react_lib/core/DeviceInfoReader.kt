package com.dalveren.react_lib.core

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.BatteryManager
import android.os.Build
import android.os.Environment
import android.os.Process
import android.os.StatFs
import android.os.SystemClock
import android.provider.Settings

/**
 * Reads device, app, memory, storage and battery facts from the system for the DeviceInfo
 * snapshots.
 */
class DeviceInfoReader(private val context: Context) {
    private val activityManager: ActivityManager?
        get() = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager

    fun abi(): String = Build.SUPPORTED_ABIS.firstOrNull() ?: ""
    fun board(): String = Build.BOARD
    fun brand(): String = Build.BRAND
    fun device(): String = Build.DEVICE
    fun manufacturer(): String = Build.MANUFACTURER
    fun model(): String = Build.MODEL
    fun product(): String = Build.PRODUCT

    @Suppress("DEPRECATION")
    fun serial(): String = Build.SERIAL ?: Build.UNKNOWN
    fun osVersion(): String = Build.VERSION.RELEASE
    fun cpuCount(): Int = Runtime.getRuntime().availableProcessors()
    fun readCpuCoreCount(): Int = cpuCount()
    fun maxMemoryBytes(): Long = Runtime.getRuntime().maxMemory()
    fun uptimeMillis(): Long = SystemClock.elapsedRealtime()
    fun screenDpi(): Int = context.resources.displayMetrics.densityDpi

    fun totalMemoryBytes(): Long {
        val info = ActivityManager.MemoryInfo()
        activityManager?.getMemoryInfo(info) ?: return 0L
        return info.totalMem
    }

    fun readTotalMemoryBytes(): Long = totalMemoryBytes()

    fun isLowRamDevice(): Boolean = activityManager?.isLowRamDevice ?: false

    fun isDebuggable(): Boolean = (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0

    fun readAppId(): String = context.packageName

    /** The "CHANNEL" meta-data of the application, empty when absent. */
    fun readChannel(): String = try {
        context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            .metaData?.getString("CHANNEL") ?: ""
    } catch (e: Exception) {
        ""
    }

    fun readDeviceName(): String =
        Settings.Global.getString(context.contentResolver, Settings.Global.DEVICE_NAME) ?: Build.MODEL

    fun readStorageBytes(): Long = StatFs(Environment.getDataDirectory().path).totalBytes

    fun readBatteryPercent(): Int {
        val manager = context.getSystemService(Context.BATTERY_SERVICE) as? BatteryManager ?: return -1
        return manager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)
    }

    fun readBatteryTemperature(): Float {
        val intent = context.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED)) ?: return 0f
        return intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10f
    }

    /** This process's share of one CPU's time since it started, over all cores, in percent. */
    fun readCpuUsagePercent(): Float {
        val wall = SystemClock.elapsedRealtime() - Process.getStartElapsedRealtime()
        if (wall <= 0) return 0f
        return Process.getElapsedCpuTime() * 100f / wall / cpuCount()
    }
}
