/*
 * Sums or lists the virtual address ranges of the current process by reading /proc/self/maps line
 * by line. Both readVmSize and forEachAddress skip reading entirely on emulator, rooted or low-end
 * devices. Otherwise they hand a LineListener to FileUtil.forEachLine. The size parser adds up
 * range lengths, while the address parser forwards each parsed range to a caller-supplied
 * callback.
 */
package com.dalveren.apm.memory.vm

import com.dalveren.apm.base.extension.LazyFactory
import com.dalveren.apm.base.log.ApmLogState
import com.dalveren.apm.base.utils.FileUtil
import com.dalveren.apm.base.utils.OsSystem
import com.dalveren.react_lib.core.ApmLogger
import kotlin.Lazy as LazyValue
import com.dalveren.react_lib.core.LineListener
import java.io.File
import kotlin.math.max

internal object VmReader {
    private const val TAG = "VmReader"

    private val mapsFile: LazyValue<File> = LazyFactory.create {
        File("/proc/self/maps")
    }

    fun readVmSize(): Long {
        return VmSizeLineParser().also {
            // On skipped devices this returns from readVmSize with the parser's initial total, so
            // callers get 0 rather than an error.
            if (OsSystem.isEmulator() ||
                OsSystem.isRooted() ||
                OsSystem.isLowEnd()
            ) {
                return it.total
            }
            if (ApmLogger.logLevel >= ApmLogState.DEBUG.value) {
                ApmLogger.debug(TAG, "begin to read vm")
            }

            FileUtil.forEachLine(mapsFile.value, it)
        }.total
    }

    fun forEachAddress(eachAddress: (Long, Long) -> Unit) {
        if (OsSystem.isEmulator() ||
            OsSystem.isRooted() ||
            OsSystem.isLowEnd()
        ) {
            return
        }

        if (ApmLogger.logLevel >= ApmLogState.DEBUG.value) {
            ApmLogger.debug(TAG, "begin to read vm")
        }

        FileUtil.forEachLine(mapsFile.value, VmAddressLineParser(eachAddress))
    }

    fun getMapsFile(): File {
        return mapsFile.value
    }

    fun vmSizeInGb(vmSize: Long): Double {
        val realVmSize = if (vmSize < 0) {
            readVmSize()
        } else {
            vmSize
        }
        // Divides the byte count into GiB and then by 4 more; for example, 8 GiB (8589934592
        // bytes) yields 2.0. A negative argument triggers a fresh read first.
        return realVmSize / 1024.0 / 1024 / 1024 / 4
    }

    // Each maps line starts with the "start-end" address range in hex
    private class VmSizeLineParser : LineListener {
        var total: Long = 0

        override fun onLine(line: String) {
            val addresses = line.split(" ").firstOrNull()
                ?.split("-")
                ?: return
            if (addresses.size != 2) return

            val (v1, v2) = addresses
            val addrStart = v1.toLong(16)
            val addrEnd = v2.toLong(16)
            // Example: "12c00000-12e00000" adds 0x200000 = 2097152 bytes. max clamps an inverted
            // range to 0 so the total never shrinks.
            total += max(addrEnd - addrStart, 0L)
        }
    }

    private class VmAddressLineParser(
        private val eachAddress: (Long, Long) -> Unit
    ) : LineListener {
        override fun onLine(line: String) {
            val addresses = line.split(" ").firstOrNull()
                ?.split("-")
                ?: return
            if (addresses.size != 2) return

            val (v1, v2) = addresses
            val addrStart = v1.toLong(16)
            val addrEnd = v2.toLong(16)
            // Unlike the size parser, ranges are passed on exactly as parsed, without clamping.
            eachAddress(addrStart, addrEnd)
        }
    }
}
