/*
 * Reads CPU figures from Linux proc and sysfs files: a temperature, one core's current frequency,
 * and usage percentages. getRealTimeCpuInfo reads the first line of /proc/stat and of this
 * process's /proc/<pid>/stat and hands both to parseCpuInfo. parseCpuInfo computes percentages
 * against the previous sample kept in the last* fields. The first sample after start or reset only
 * stores a baseline and returns a default CpuRealtimeInfo. That baseline is shared by every caller
 * of this object.
 */
package com.dalveren.react_lib.core

import android.os.Build
import android.os.Process
import android.text.TextUtils
import androidx.annotation.IntRange
import androidx.annotation.WorkerThread
import com.dalveren.apm.base.utils.TimeUtil
import java.io.BufferedReader
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileReader
import java.io.IOException
import java.io.InputStreamReader

internal object CpuRealTimeInfoUtils {
    private const val TAG = "CpuRealTimeInfoUtils"

    private var pid = 0

    val BUFFER_SIZE = 1000

    // last record for cpu cycle info
    private var lastTotalTime: Long = 0
    private var lastPidTotalTime: Long = 0
    private var lastUserTime: Long = 0
    private var lastIdleTime: Long = 0
    private var lastIowaitTime: Long = 0
    private var lastSystemTime: Long = 0

    fun getCpuTemperature(): String? {
        var temperature: String? = null
        var result: String? = null
        try {
            result = BufferedReader(FileReader("/sys/class/thermal/thermal_zone9/subsystem/thermal_zone9/temp")).use { br ->
                br.readLine()
            }
        } catch (e: IOException) {
            ApmLogger.error(TAG, e.toString())
        }
        // The raw value is scaled by its digit count: "45000" gives "45", "4500" gives "45", and
        // shorter values pass through unchanged.
        if (!TextUtils.isEmpty(result)) {
            temperature = if (result!!.length >= 5) {
                "" + result.toInt() / 1000
            } else if (result.length >= 4) {
                "" + result.toInt() / 100
            } else {
                result
            }
        }
        return temperature
    }

    fun getCpuFrequency(@IntRange(from = 0) coreIndex: Int): String? {
        try {
            // Returns the trimmed first line; a missing file is logged and other I/O errors are
            // ignored, both ending in "N/A".
            BufferedReader(FileReader("/sys/devices/system/cpu/cpu$coreIndex/cpufreq/scaling_cur_freq")).use { br ->
                return trim(br.readLine()).toString()
            }
        } catch (e: FileNotFoundException) {
            ApmLogger.error(TAG, e.toString())
        } catch (e: IOException) {
            // does nothing
        }
        return "N/A"
    }

    /**
     * Strips characters at or below a space from both ends: st moves forward to the first
     * non-blank, then out moves back. "  12 " ends with st=2 and out=3, giving "12"; an all-blank
     * input ends with st=out+1 and yields an empty sequence.
     */
    private fun trim(input: CharSequence): CharSequence {
        var st = 0
        var out = input.length - 1
        var isBeginCutEnd = false
        while (st <= out) {
            val valueSt = input[if (isBeginCutEnd) out else st]
            val match = valueSt <= ' '
            if (isBeginCutEnd) {
                if (!match) break
                out--
            } else if (match) {
                st++
            } else {
                isBeginCutEnd = true
            }
        }
        return input.subSequence(st, out + 1)
    }

    /**
     * Get Real Time Cpu Info.
     *
     * @return info for CPU
     */
    @WorkerThread
    fun getRealTimeCpuInfo(): CpuRealtimeInfo {
        var cpuInfo: CpuRealtimeInfo? = null
        var cpuReader: BufferedReader? = null
        var pidReader: BufferedReader? = null

        try {
            cpuReader = BufferedReader(InputStreamReader(FileInputStream("/proc/stat")), BUFFER_SIZE)
            var cpuRate = cpuReader.readLine()
            // A missing line becomes empty, which fails parseCpuInfo's field-count checks and
            // yields default info.
            if (cpuRate == null) {
                cpuRate = ""
            }
            if (pid == 0) {
                pid = Process.myPid()
            }
            pidReader = BufferedReader(InputStreamReader(FileInputStream("/proc/$pid/stat")), BUFFER_SIZE)
            var pidRate = pidReader.readLine()
            if (pidRate == null) {
                pidRate = ""
            }
            cpuInfo = parseCpuInfo(cpuRate, pidRate)
        } catch (e: Throwable) {
            // Any failure, including number parsing errors thrown from parseCpuInfo, is logged and
            // falls through to the default info.
            ApmLogger.error(TAG, "[getRealTimeCpuInfo] fail: ${e.message}")
        } finally {
            IoUtils.closeQuietly(cpuReader)
            IoUtils.closeQuietly(pidReader)
        }

        return cpuInfo ?: CpuRealtimeInfo()
    }

    internal fun parseCpuInfo(cpuRate: String, pidCpuRate: String): CpuRealtimeInfo {
        var info = CpuRealtimeInfo()
        // On API 26 and above nothing is parsed and the baseline fields stay untouched.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return info
        }

        // The aggregate line starts with "cpu" and two spaces, so index 1 is empty and user, nice,
        // system, idle, iowait, irq and softirq sit at indices 2 to 8.
        val cpuInfoArray = cpuRate.split(" ").toTypedArray()
        if (cpuInfoArray.size < 9) {
            return info
        }
        val user = java.lang.Long.parseLong(cpuInfoArray[2])
        val nice = java.lang.Long.parseLong(cpuInfoArray[3])
        val system = java.lang.Long.parseLong(cpuInfoArray[4])
        val idle = java.lang.Long.parseLong(cpuInfoArray[5])
        val iowait = java.lang.Long.parseLong(cpuInfoArray[6])
        val total = nice + user + system + idle + iowait +
            java.lang.Long.parseLong(cpuInfoArray[7]) + java.lang.Long.parseLong(cpuInfoArray[8])


        val pidCpuInfo = pidCpuRate.split(" ").toTypedArray()
        if (pidCpuInfo.size < 17) {
            return info
        }
        // Indices 13 to 16 are the process's utime, stime, cutime and cstime.
        val pidTotal = java.lang.Long.parseLong(pidCpuInfo[13]) + java.lang.Long.parseLong(pidCpuInfo[14]) + java.lang.Long.parseLong(pidCpuInfo[15]) + java.lang.Long.parseLong(pidCpuInfo[16])
        // A zero baseline means there is no earlier sample, so this call only stores one.
        if (lastTotalTime != 0L) {
            val dTime = total - lastTotalTime - (idle - lastIdleTime)

            // Busy share is the total delta minus the idle delta, using integer division: a total
            // delta of 1000 and an idle delta of 600 give 400 and "40".
            val cpu = (100 * dTime / (total - lastTotalTime)).toString()
            val cpuPid = (100 * (pidTotal - lastPidTotalTime) / (total - lastTotalTime)).toString()
            val cpuUser = (100 * (user - lastUserTime) / (total - lastTotalTime)).toString()
            val cpuSystem = (100 * (system - lastSystemTime) / (total - lastTotalTime)).toString()
            val cpuIowait = (100 * (iowait - lastIowaitTime) / (total - lastTotalTime)).toString()
            info = CpuRealtimeInfo(
                TimeUtil.currentServerTime(),
                cpuUsagePc = cpu,
                appUsagePc = cpuPid,
                userPc = cpuUser,
                systemPc = cpuSystem,
                ioWaitionPc = cpuIowait
            )
        }
        // Every parsed sample becomes the baseline for the next call.
        lastUserTime = user
        lastSystemTime = system
        lastIdleTime = idle
        lastIowaitTime = iowait
        lastTotalTime = total
        lastPidTotalTime = pidTotal

        return info
    }

    /**
     * The next parse after this only records a baseline.
     */
    fun reset() {
        lastUserTime = 0
        lastIdleTime = 0
        lastIowaitTime = 0
        lastSystemTime = 0
        lastTotalTime = 0
        lastPidTotalTime = 0
    }
}
