/*
 * Snapshots device and runtime facts once, at construction, by reading every value from a
 * DeviceInfoReader built on the given Context.
 */
package com.dalveren.react_lib.core

import android.content.Context

class DeviceInfo4(context: Context) {
    private val deviceInfoReader = DeviceInfoReader(context)

    val manufacturer: String = deviceInfoReader.manufacturer()
    val brand: String = deviceInfoReader.brand()
    val model: String = deviceInfoReader.model()
    val product: String = deviceInfoReader.product()
    val serial: String = deviceInfoReader.serial()
    val device: String = deviceInfoReader.device()
    val board: String = deviceInfoReader.board()
    val osVersion: String = deviceInfoReader.osVersion()
    val abi: String = deviceInfoReader.abi()

    val elapsedSeconds = deviceInfoReader.uptimeMillis() / 1000
    /**
     * Integer division drops the remainder, so 1536 bytes gives 1.
     */
    val memoryKb: Long = deviceInfoReader.totalMemoryBytes() / 1024
    /**
     * Unlike memoryKb, this uses the max figure rather than the total, so 3 MiB plus 100 bytes
     * gives 3.
     */
    val memoryMb: Long = deviceInfoReader.maxMemoryBytes() / 1024 / 1024
    val cpuCount: Int = deviceInfoReader.cpuCount()
    val screenDpi: Int = deviceInfoReader.screenDpi()
}
