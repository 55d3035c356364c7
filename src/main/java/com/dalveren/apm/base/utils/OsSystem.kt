package com.dalveren.apm.base.utils

import android.annotation.SuppressLint
import android.text.TextUtils

/**
 * Tells the vendor system a device runs from its system properties, and that system's version.
 * A property that cannot be read counts as absent.
 */
object OsSystem {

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
