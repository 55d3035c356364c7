/*
 * Gathers device and app facts for reporting: CPU ABI list, ROM version, presence of an su binary,
 * screen density bucket, first-install flag, CPU and GPU model, kernel version and app version.
 * Most values sit behind lazy delegates, so each is computed on first read and reused afterwards.
 * Version name and code are cached instead in public mutable fields that are filled from package
 * info on demand. The GPU model comes from building a throwaway 1x1 pbuffer EGL context, reading
 * the GL renderer string, and tearing everything down in a finally block.
 */
package com.dalveren.apm.eventcenter.utils

import android.content.Context
import android.opengl.EGL14
import android.opengl.GLES20
import android.os.Build
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.WindowManager

import com.dalveren.apm.base.log.ApmLogState
import com.dalveren.apm.base.utils.OsSystem
import com.dalveren.apm.eventcenter.EventCenter
import com.dalveren.react_lib.core.ApmLog
import com.dalveren.react_lib.core.ApmLogger
import com.dalveren.react_lib.core.PackageManagerWrapper
import com.dalveren.react_lib.core.SizedBuilder

import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStreamReader

import javax.microedition.khronos.egl.EGL10
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.egl.EGLContext
import javax.microedition.khronos.egl.EGLDisplay
import javax.microedition.khronos.egl.EGLSurface

object SystemUtil {

    private const val TAG = "SystemUtil"

    /**
     * Each lazy value here is computed once, on first access, under Kotlin's default synchronized
     * mode. Later changes are not picked up, so whatever the first read returns stays in place.
     */
    val cpuAbi: String by lazy { readCpuAbi() }
    val rom: String? by lazy { readRomName() }
    val isRoot: Boolean by lazy { hasSuBinary() }
    /**
     * If EventCenter has no context at the first read, "unknown" is cached for the life of the
     * process, even if the context is set later.
     */
    val deviceDensity: String by lazy {
        if (EventCenter.isContextInitialized()) {
            getDensityBucket(EventCenter.context)
        } else {
            ApmLogger.getLogger().w(TAG, "EventCenter.context not init")
            "unknown"
        }
    }
    /**
     * True only when install time equals last update time, meaning the app was never updated since
     * install. Missing package info yields false.
     */
    val firstInstall: Boolean by lazy {
        val info = PackageManagerWrapper().getPackageInfo()
        info != null && info.firstInstallTime == info.lastUpdateTime
    }
    val cpuModel: String by lazy { readCpuModel() }
    val gpuModel: String by lazy { readGpuModel() }

    /**
     * An empty string marks "not loaded yet". getVersionName repeats the package lookup on each
     * call until a non-empty name has been stored.
     */
    var versionName: String = ""
    @JvmStatic
    fun getVersionName(context: Context): String {
        if (TextUtils.isEmpty(versionName)) {
            PackageManagerWrapper(context).getPackageInfo()?.let {
                versionName = it.versionName
            }
        }
        return versionName
    }

    /**
     * Zero is the "not loaded" marker, so getVersionCode queries package info again on every call
     * while the stored code is still 0.
     */
    var versionCode: Int = 0
    @JvmStatic
    fun getVersionCode(context: Context): Int {
        if (versionCode == 0) {
            PackageManagerWrapper(context).getPackageInfo()
                ?.let { versionCode = it.versionCode }
        }
        return versionCode
    }

    val manufacturer: String by lazy { Build.MANUFACTURER ?: "" }
    val deviceBrand: String by lazy { Build.BRAND ?: "" }
    val model: String by lazy { Build.MODEL ?: "" }
    /**
     * Avoids repeating the maker's name when the model already starts with it. For example,
     * manufacturer "Acme" with model "Acme X1" gives "Acme X1", while model "X1" gives "Acme X1".
     * When one part is empty, trim removes the leftover space. The startsWith check is
     * case-sensitive.
     */
    val deviceName: String by lazy {
        if (manufacturer != "" && model != "" && model.startsWith(manufacturer)) {
            model
        } else {
            "$manufacturer $model".trim()
        }
    }

    private const val CPU_INFO_PATH = "/proc/cpuinfo"
    private const val HARDWARE_KEY = "Hardware"

    /**
     * Prefers the full supported-ABI list joined with ", ", such as "arm64-v8a, armeabi-v7a". It
     * falls back to the single legacy CPU_ABI only when that list is empty. Any exception yields
     * "unknown".
     */
    private fun readCpuAbi(): String {
        return try {
            val supportedAbis = Build.SUPPORTED_ABIS
            val abis = if (supportedAbis.isEmpty()) {
                val cpuAbi = Build.CPU_ABI
                "${if (cpuAbi.isNullOrBlank()) "unknown" else cpuAbi}"
            } else {
                supportedAbis.joinToString(", ")
            }
            abis
        } catch (ignored: Exception) {
            "unknown"
        }
    }

    /**
     * Checks run in a fixed order and the first match wins, so a device matching several checks
     * reports the earliest one's version. When none match, Build.DISPLAY is used.
     */
    private fun readRomName(): String? {
        return when {
            OsSystem.isHarmonyOs() -> {
                OsSystem.getHarmonyOsVersion()
            }
            OsSystem.isMiui() -> {
                OsSystem.getMiuiVersion()
            }
            OsSystem.isEmui() -> {
                OsSystem.getEmuiVersion()
            }
            OsSystem.isColorOs() -> {
                OsSystem.getColorOsVersion()
            }
            OsSystem.isFlyme() -> {
                OsSystem.getFlymeVersion()
            }
            OsSystem.isSmartisan() -> {
                OsSystem.getSmartisanVersion()
            }
            OsSystem.isVivo() -> {
                OsSystem.getVivoVersion()
            }
            OsSystem.isOppo() -> {
                OsSystem.getOppoVersion()
            }
            else -> {
                Build.DISPLAY
            }
        }
    }

    private fun hasSuBinary(): Boolean {
        val list = arrayOf(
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
        // any stops at the first path that exists. A path whose check throws, for example on a
        // permission error, counts as absent.
        return list.any {
            try {
                File(it).exists()
            } catch (e: Exception) {
                false
            }
        }
    }

    /**
     * Maps densityDpi to a bucket by its upper bound. For example, 420 dpi passes 320 and lands in
     * the <=480 branch as "xxhdpi", and anything above 480 is "xxxhdpi". Returns "unknown" when
     * the window service is not a WindowManager.
     */
    fun getDensityBucket(context: Context): String {
        val metrics = DisplayMetrics()
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as? WindowManager ?: return "unknown"
        wm.defaultDisplay.getMetrics(metrics)
        val density = metrics.densityDpi
        return when {
            density <= 120 -> "ldpi"
            density <= 160 -> "mdpi"
            density <= 240 -> "hdpi"
            density <= 320 -> "xhdpi"
            density <= 480 -> "xxhdpi"
            else -> "xxxhdpi"
        }
    }

    /**
     * On API 31 and up, uses Build.SOC_MODEL. Earlier versions scan /proc/cpuinfo for the first
     * line starting with "Hardware" and take the trimmed text after its first colon, so
     * "Hardware\t: ABC123" gives "ABC123". A missing line or value gives "unknown". Only
     * IOException is caught.
     */
    private fun readCpuModel(): String {
        ApmLogger.getLogger().i(TAG, "getDeviceCpu called")
        if (Build.VERSION.SDK_INT >= 31) {
            return Build.SOC_MODEL ?: "unknown"
        }
        return try {
            BufferedReader(InputStreamReader(FileInputStream(File(CPU_INFO_PATH)), Charsets.UTF_8)).use {
                it.lineSequence().firstOrNull { it.startsWith(HARDWARE_KEY) }
                    ?.split(":")?.getOrNull(1)?.trim() ?: "unknown"
            }
        } catch (e: IOException) {
            ApmLogger.getLogger().e(TAG, "getCpuInfo error:", e)
            "unknown"
        }
    }

    /**
     * glGetString needs a context that is current on the calling thread. So the steps run strictly
     * in order: get display, initialize, choose config, create pbuffer surface, create context,
     * make current. Any failed step logs the EGL error and returns "unknown".
     */
    private fun readGpuModel(): String {
        ApmLogger.getLogger().i(TAG, "getDeviceGpu called")
        val egl = try {
            EGLContext.getEGL() as EGL10
        } catch (e: ClassCastException) {
            ApmLogger.getLogger().e(TAG, "EGL10 not available", e)
            return "unknown"
        }

        // These start as the NO_* sentinels so that releaseEgl in the finally block can tell which
        // resources were actually created and skip the rest.
        var eglDisplay: EGLDisplay = EGL10.EGL_NO_DISPLAY
        var eglContext: EGLContext = EGL10.EGL_NO_CONTEXT
        var eglSurface: EGLSurface = EGL10.EGL_NO_SURFACE

        try {
            val display = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY)
                .takeIf { it != EGL10.EGL_NO_DISPLAY }
            if (display == null) {
                logEglError(egl, "eglGetDisplay failed")
                return "unknown"
            }
            eglDisplay = display

            // Initialize EGL
            if (!egl.eglInitialize(eglDisplay, null)) {
                logEglError(egl, "eglInitialize failed")
                return "unknown"
            }

            // Configure EGL
            val configSpec = intArrayOf(
                EGL10.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
                EGL10.EGL_RED_SIZE, 5,
                EGL10.EGL_GREEN_SIZE, 6,
                EGL10.EGL_BLUE_SIZE, 5,
                EGL10.EGL_ALPHA_SIZE, 0,
                EGL10.EGL_DEPTH_SIZE, 0,
                EGL10.EGL_SURFACE_TYPE, EGL10.EGL_PBUFFER_BIT,
                EGL10.EGL_NONE
            )

            val configs = arrayOfNulls<EGLConfig>(1)
            val numConfigs = IntArray(1)
            // Both checks are needed: the call can succeed yet match zero configs, which would
            // leave configs[0] null.
            if (!egl.eglChooseConfig(eglDisplay, configSpec, configs, 1, numConfigs) || numConfigs[0] == 0) {
                logEglError(egl, "eglChooseConfig failed")
                return "unknown"
            }
            val config = configs[0]

            // Create PBuffer surface
            eglSurface = createPbufferSurface(egl, eglDisplay, config) ?: return "unknown"

            // Create context
            val context = egl.eglCreateContext(eglDisplay, config, EGL10.EGL_NO_CONTEXT, null)
                .takeIf { it != EGL10.EGL_NO_CONTEXT }
            if (context == null) {
                logEglError(egl, "eglCreateContext failed")
                return "unknown"
            }
            eglContext = context

            // Make current
            if (!egl.eglMakeCurrent(eglDisplay, eglSurface, eglSurface, eglContext)) {
                logEglError(egl, "eglMakeCurrent failed")
                return "unknown"
            }

            // Get renderer string
            return android.opengl.GLES20.glGetString(android.opengl.GLES20.GL_RENDERER) ?: "unknown"
        } catch (e: Exception) {
            ApmLogger.getLogger().e(TAG, "Unexpected error", e)
        } finally {
            // Release EGL resources safely
            releaseEgl(egl, eglDisplay, eglContext, eglSurface)
        }

        return "unknown"
    }

    /**
     * A 1x1 pbuffer is the smallest offscreen surface that lets the context become current. Null
     * means creation failed, and the failure has already been logged.
     */
    private fun createPbufferSurface(egl: EGL10, display: EGLDisplay, config: EGLConfig?): EGLSurface? {
        val attribList = intArrayOf(
            EGL10.EGL_WIDTH, 1,
            EGL10.EGL_HEIGHT, 1,
            EGL14.EGL_NONE
        )
        return egl.eglCreatePbufferSurface(display, config, attribList)
            .takeIf { it != EGL10.EGL_NO_SURFACE }
            .also { if (it == null) logEglError(egl, "eglCreatePbufferSurface failed") }
    }

    /**
     * Reads the EGL error once, right after the failing call, and logs it as hex plus a readable
     * name. The message has the form "eglInitialize failed. EGL Error: 0x... NAME".
     */
    private fun logEglError(egl: EGL10, message: String) {
        val err = egl.eglGetError()
        ApmLogger.getLogger().e(TAG, "$message. EGL Error: 0x${Integer.toHexString(err)} ${getEglErrorName(err)}")
    }

    /**
     * Codes not listed here map to "UNKNOWN_ERROR", so the hex value in the log is then the only
     * detail.
     */
    private fun getEglErrorName(error: Int): String {
        return when (error) {
            EGL14.EGL_SUCCESS -> "EGL_SUCCESS"
            EGL14.EGL_NOT_INITIALIZED -> "EGL_NOT_INITIALIZED"
            EGL14.EGL_BAD_ACCESS -> "EGL_BAD_ACCESS"
            EGL14.EGL_BAD_ALLOC -> "EGL_BAD_ALLOC"
            EGL14.EGL_BAD_ATTRIBUTE -> "EGL_BAD_ATTRIBUTE"
            EGL14.EGL_BAD_CONFIG -> "EGL_BAD_CONFIG"
            EGL14.EGL_BAD_CONTEXT -> "EGL_BAD_CONTEXT"
            EGL14.EGL_BAD_DISPLAY -> "EGL_BAD_DISPLAY"
            EGL14.EGL_BAD_MATCH -> "EGL_BAD_MATCH"
            EGL14.EGL_BAD_NATIVE_PIXMAP -> "EGL_BAD_NATIVE_PIXMAP"
            EGL14.EGL_BAD_NATIVE_WINDOW -> "EGL_BAD_NATIVE_WINDOW"
            EGL14.EGL_BAD_PARAMETER -> "EGL_BAD_PARAMETER"
            EGL14.EGL_BAD_SURFACE -> "EGL_BAD_SURFACE"
            else -> "UNKNOWN_ERROR"
        }
    }

    /**
     * Unbinds first so the surface and context are no longer current when destroyed, then destroys
     * the surface and context, and terminates the display last. The unbind call runs even when no
     * display was obtained.
     */
    private fun releaseEgl(egl: EGL10, display: EGLDisplay, context: EGLContext, surface: EGLSurface) {
        egl.eglMakeCurrent(display, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT)
        if (surface != EGL10.EGL_NO_SURFACE) egl.eglDestroySurface(display, surface)
        if (context != EGL10.EGL_NO_CONTEXT) egl.eglDestroyContext(display, context)
        if (display != EGL10.EGL_NO_DISPLAY) egl.eglTerminate(display)
    }

    /**
     * Concatenates all lines of /proc/version without separators, then takes the text between
     * "version " and the next space. For example, "Linux version 5.10.1 (gcc ...) #1 SMP" gives
     * "5.10.1". Errors are logged only at debug level and leave the empty string.
     */
    fun getKernelVersion(): String {
        var kernelVersion = ""
        val builder = SizedBuilder(8192).build()
        // An open failure yields a null reader, so the read block is skipped and "" is returned.
        val res: BufferedReader? = try {
            BufferedReader(
                InputStreamReader(
                    FileInputStream("/proc/version")
                ), 8192
            )
        } catch (e: Throwable) {
            if (ApmLog.getLogLevel() >= ApmLogState.DEBUG.value) {
                ApmLog.debug("safelyCreate", e.message.toString())
            }
            null
        }
        if (res != null) {
            try {
                var line: String?
                while (true) {
                    line = res.readLine()
                    if (line == null) break
                    builder.append(line)
                }
                if (builder.isNotEmpty()) {
                    val str = builder.substring(builder.indexOf("version ") + 8)
                    kernelVersion = str.substring(0, str.indexOf(" "))
                }
            } catch (e: Throwable) {
                if (ApmLog.getLogLevel() >= ApmLogState.DEBUG.value) {
                    ApmLog.debug("safelyUse", e.message.toString())
                }
            } finally {
                // Close runs in its own try so that a close failure cannot discard a version that
                // was already parsed.
                try {
                    res.close()
                } catch (e: Throwable) {
                    if (ApmLog.getLogLevel() >= ApmLogState.DEBUG.value) {
                        ApmLog.debug("safelyUse", e.message.toString())
                    }
                }
            }
        }
        return kernelVersion
    }

    @JvmStatic
    fun getPackageName(context: Context): String {
        return context.packageName
    }

    @JvmStatic
    fun preload() {
    }
}
