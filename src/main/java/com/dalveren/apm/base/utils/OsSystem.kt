package com.dalveren.apm.base.utils

import android.annotation.SuppressLint
import android.text.TextUtils

/**
 * Tells the vendor system a device runs from its system properties, and that system's version.
 * A property that cannot be read counts as absent.
 */
object OsSystem {

    /** An emulator build: generic fingerprint or emulator hardware (goldfish, ranchu) or an SDK model. */
    fun isEmulator(): Boolean = android.os.Build.FINGERPRINT.startsWith("generic") || android.os.Build.HARDWARE in setOf("goldfish", "ranchu") ||
        android.os.Build.MODEL.contains("sdk_gphone") || android.os.Build.MODEL.contains("Emulator")

    fun isRooted(): Boolean = SystemUtil.isRoot

    /** A device the system itself counts as low on memory. */
    fun isLowEnd(): Boolean = (com.dalveren.apm.base.ApmContext.context.getSystemService(android.content.Context.ACTIVITY_SERVICE) as android.app.ActivityManager).isLowRamDevice

    fun isHarmonyOs(): Boolean = !TextUtils.isEmpty(getHarmonyOsVersion())
    fun getHarmonyOsVersion(): String = prop("hw_sc.build.platform.version")

    fun isMiui(): Boolean = !TextUtils.isEmpty(getMiuiVersion())
    fun getMiuiVersion(): String = prop("ro.miui.ui.version.name")

    fun isEmui(): Boolean = !TextUtils.isEmpty(getEmuiVersion())
    fun getEmuiVersion(): String = prop("ro.build.version.emui")

    fun isColorOs(): Boolean = !TextUtils.isEmpty(getColorOsVersion())
    fun getColorOsVersion(): String = prop("ro.build.version.opporom")

    fun isFlyme(): Boolean = prop("ro.build.display.id").lowercase().contains("flyme")
    fun getFlymeVersion(): String = prop("ro.build.display.id")

    fun isSmartisan(): Boolean = !TextUtils.isEmpty(getSmartisanVersion())
    fun getSmartisanVersion(): String = prop("ro.smartisan.version")

    fun isVivo(): Boolean = !TextUtils.isEmpty(getVivoVersion())
    fun getVivoVersion(): String = prop("ro.vivo.os.build.display.id")

    fun isOppo(): Boolean = !TextUtils.isEmpty(getOppoVersion())
    fun getOppoVersion(): String = prop("ro.build.version.oplusrom")

    @SuppressLint("PrivateApi")
    private fun prop(key: String): String = try {
        Class.forName("android.os.SystemProperties")
            .getMethod("get", String::class.java)
            .invoke(null, key) as String? ?: ""
    } catch (t: Throwable) {
        ""
    }
}
