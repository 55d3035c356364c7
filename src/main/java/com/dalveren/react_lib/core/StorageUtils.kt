/*
 * Reports free external storage in kilobytes and compares it with the runtime's current heap size.
 */
package com.dalveren.react_lib.core

import android.os.Environment
import android.os.StatFs

object StorageUtils {

    fun hasEnoughMemory(): Boolean = run {
        getAvailableStorageKb() * 1024 > Runtime.getRuntime().totalMemory()
    }

    fun isStorageAvailable(): Boolean = run {
        SdkVersions.isAtLeastLollipop()
    }

    fun getAvailableStorageKb(): Long = run {
        @Suppress("TooGenericExceptionCaught")
        try {
            val stat = StatFs(Environment.getExternalStorageDirectory().path)
            // Both are widened before multiplying: 4096-byte blocks times 1,000,000 blocks is
            // about 4.1 billion, beyond Int.
            val bytesAvailable: Long = stat.blockSize.toLong() * stat.availableBlocks.toLong()
            bytesAvailable / 1024
        } catch (e: Exception) {
            // Any failure reads as no space, so hasEnoughMemory then returns false.
            0L
        }
    }
}
