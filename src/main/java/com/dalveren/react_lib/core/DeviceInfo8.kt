/*
 * Captures a one-time snapshot of device readings on construction: every value is read once in
 * init and stays fixed afterward, so newer readings need a fresh instance.
 */
package com.dalveren.react_lib.core

import android.content.Context

class DeviceInfo8(context: Context) {
    val cpuUsagePercent: Float

    val batteryTemperature: Float

    val lowRamDevice: Boolean

    val batteryPercent: Int

    val totalMemoryMb: Long

    val cpuCoreCount: Int

    val storageKb: Long

    init {
        // the reader is only needed while the values are collected
        val deviceInfoReader = DeviceInfoReader(context)
        cpuUsagePercent = deviceInfoReader.readCpuUsagePercent()
        batteryTemperature = deviceInfoReader.readBatteryTemperature()
        lowRamDevice = deviceInfoReader.isLowRamDevice()
        batteryPercent = deviceInfoReader.readBatteryPercent()
        // Dividing by 1048576 (1024 × 1024) turns bytes into whole megabytes, truncating; e.g.
        // 3221225472 bytes gives 3072.
        totalMemoryMb = deviceInfoReader.readTotalMemoryBytes() / 1048576
        cpuCoreCount = deviceInfoReader.readCpuCoreCount()
        storageKb = deviceInfoReader.readStorageBytes() / 1024
    }
}
