package com.dalveren.react_lib.core

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings

/**
 * The device id APM reports with when the host gives none: the system's ANDROID_ID.
 */
object DeviceIdUtils {
    @SuppressLint("HardwareIds")
    fun getDeviceId(context: Context): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
}
