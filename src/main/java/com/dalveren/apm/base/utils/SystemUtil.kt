/*
 * Gathers app and device facts into one singleton: app version code and name, kernel version, a
 * root hint, CPU ABIs, ROM version and device naming. Most values are computed on first access
 * through lazy delegates and cached for the process. Version code and name are instead cached in
 * public vars that the read methods fill only while they still hold 0 or an empty string. Kernel
 * version reading logs failures at debug level rather than throwing, and returns an empty string
 * if the file cannot be read or parsed.
 */
package com.dalveren.apm.base.utils

import android.content.Context
import android.os.Build
import android.text.TextUtils
import com.dalveren.apm.base.log.ApmLogState
import com.dalveren.apm.base.string.SizedStringBuilderFactory
import com.dalveren.react_lib.core.ApmLogger
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.InputStreamReader

@Suppress("NAME_SHADOWING")
object SystemUtil {
    private const val TAG = "SystemUtil"
    @kotlin.jvm.JvmStatic
    fun init() {}

    @kotlin.jvm.JvmStatic
    fun getPackageName(context: Context) = context.packageName
    /**
     * App版本Code
     */
    var versionCode: Int = 0
    @kotlin.jvm.JvmStatic
    fun readVersionCode(context: Context): Int {
        // Zero means not yet read, so a null package info leaves it at 0 and the next call retries
        // the read.
        if (versionCode == 0) {
            val pkgInfo = PackageInfoReader(context).read()
            // The label is needed because inside run the plain name resolves to the package info's
            // own versionCode.
            pkgInfo?.run { this@SystemUtil.versionCode = this.versionCode }
        }
        return this.versionCode
    }

    val isFirstInstall: Boolean by lazy(SystemUtil@ {
        val pkgInfo = PackageInfoReader().read()
        // True only when first install time equals last update time, meaning the app has not been
        // updated since install; false if package info is unavailable.
        pkgInfo?.run { if (pkgInfo.firstInstallTime == pkgInfo.lastUpdateTime)true else false } ?: false

    })

    /**
     * App版本Name
     */
    var versionName: String = ""
    @kotlin.jvm.JvmStatic
    fun readVersionName(context: Context): String {
        // A null versionName is stored as "", so it counts as unread and is fetched again on the
        // next call.
        if (TextUtils.isEmpty(this.versionName)) {
            val pkgInfo = PackageInfoReader(context).read()
            pkgInfo?.run { this@SystemUtil.versionName = this.versionName ?: "" }
        }
        return this.versionName
    }

    /**
     * OS版本Code
     */
    @kotlin.jvm.JvmStatic
    fun readKernelVersion(): String {
        var kernelVersion = ""
        val sb = SizedStringBuilderFactory(8192).create()
        val bufReader = try {
            BufferedReader(InputStreamReader(FileInputStream("/proc/version")), 8192)
        } catch (throwable: Throwable) {
            if (ApmLogger.level >= ApmLogState.DEBUG.value) {
                ApmLogger.debug("safelyCreate", throwable.message.toString())
            }
            null
        }
        if (bufReader != null) {
            try {
                bufReader.run {
                    var line: String? = null
                    // apply stores each line before the null check, and the lines are appended
                    // with no separator between them.
                    while(readLine().apply { line = this } != null) sb.append(line)
                }
                if (sb.isNotEmpty()) {
                    // For "Linux version 4.14.117-perf (builder@host) ...", the text after
                    // "version " is cut at the next space, giving "4.14.117-perf"; with no
                    // following space, the substring call throws and is caught below, leaving "".
                    val versionInfo = sb.substring(sb.indexOf("version ") + 8)
                    kernelVersion = versionInfo.substring(0, versionInfo.indexOf(" "))
                }
            } catch (throwable: Throwable) {
                if (ApmLogger.level >= ApmLogState.DEBUG.value) {
                    ApmLogger.debug("safelyUse", throwable.message.toString())
                }
            } finally {
                try {
                    // Closing in finally releases the file whether parsing succeeded or threw.
                    bufReader.close()
                } catch (throwable: Throwable) {
                    if (ApmLogger.level >= ApmLogState.DEBUG.value) {
                        ApmLogger.debug("safelyUse", throwable.message.toString())
                    }
                }
            }
        }
        return kernelVersion
    }

    val isRoot: Boolean by lazy(SystemUtil::checkRoot)

    private fun checkRoot() = hasSuBinary()

    private fun hasSuBinary(): Boolean {
        val paths = arrayOf<String>(
            "/data/local/su",
            "/data/local/bin/su",
            "/data/local/xbin/su",
            "/system/xbin/su",
            "/system/bin/su",
            "/system/bin/.ext/su",
            "/system/bin/failsafe/su",
            "/system/sd/xbin/su",
            "/system/usr/we-need-root/su",
            "/sbin/su",
            "/su/bin/su"
        )
        // The first path that exists returns true; an exception on one path is ignored so the
        // remaining paths are still checked.
        for (p in paths) {
            try {
                if (File(p).exists()) return true
            } catch (e: Exception) {
            }
        }
        return false
    }

    val cpuAbi: String by lazy(SystemUtil::readCpuAbi)
    /**
     * CPU abi
     */
    private fun readCpuAbi(): String {
        return try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // On API 21 and later, all supported ABIs are joined, e.g. "arm64-v8a,
                // armeabi-v7a, armeabi"; an empty list falls through to CPU_ABI.
                val abiList = Build.SUPPORTED_ABIS
                if (!abiList.isNullOrEmpty()) return abiList.joinToString(separator = ", ")
            }
            // The return inside also leaves readCpuAbi directly, so "unknown" is reached only when
            // CPU_ABI is null or blank.
            Build.CPU_ABI.takeUnless { it.isNullOrBlank() }?.also { cpuAbi -> return cpuAbi }
            "unknown"
        } catch (e: Exception) {
            "unknown"
        }
    }

    val rom: String? by lazy(SystemUtil::readRom)
    /**
     * ROM版本Code
     */
    private fun readRom(): String {
        val build = OsSystem
        // Checks run in order and the first true one decides the result; if none match, the build
        // display string is used.
        return when {
            build.isHarmonyOs() -> build.getHarmonyOsVersion()
            build.isMiui() -> build.getMiuiVersion()
            build.isEmui() -> build.getEmuiVersion()
            build.isColorOs() -> build.getColorOsVersion()
            build.isFlyme() -> build.getFlymeVersion()
            build.isSmartisan() -> build.getSmartisanVersion()
            build.isVivo() -> build.getVivoVersion()
            build.isOppo() -> build.getOppoVersion()
            else -> Build.DISPLAY
        }
    }

    val manufacturer by lazy {
        Build.MANUFACTURER ?: ""
    }

    val deviceBrand by lazy {
        Build.BRAND ?: ""
    }

    val model by lazy {
        Build.MODEL ?: ""
    }

    val deviceName by lazy {
        // With manufacturer "Xiaomi" and model "Xiaomi 12" the model alone is used; with "samsung"
        // and "SM-G991B" the result is "samsung SM-G991B". The prefix check is case-sensitive, and
        // trim removes the stray space when either part is empty.
        if (manufacturer != "" && model != "" && model.startsWith(manufacturer)) {
            model
        } else "$manufacturer $model".trim()
    }
}
