/*
 * Static API-level checks, each annotated with ChecksSdkIntAtLeast so that lint treats code
 * guarded by them as safe for that level. The checks for API 21 and below return true without
 * reading the device. The checks from API 23 up compare Build.VERSION.SDK_INT at run time.
 */
package com.dalveren.react_lib.core

import android.os.Build
import androidx.annotation.ChecksSdkIntAtLeast
import kotlin.jvm.JvmStatic

object SdkVersions {
    @JvmStatic
    @ChecksSdkIntAtLeast(api = 14)
    fun isAtLeastIceCreamSandwich(): Boolean {
        // Returns true unconditionally and reads no device state, as do all the checks through
        // isAtLeastLollipop.
        return true
    }

    @JvmStatic
    @ChecksSdkIntAtLeast(api = 16)
    fun isAtLeastJellyBean(): Boolean {
        return true
    }

    @JvmStatic
    @ChecksSdkIntAtLeast(api = 17)
    fun isAtLeastJellyBeanMr1(): Boolean {
        return true
    }

    @JvmStatic
    @ChecksSdkIntAtLeast(api = 19)
    fun isAtLeastKitKat(): Boolean {
        return true
    }

    @JvmStatic
    @ChecksSdkIntAtLeast(api = 20)
    fun isAtLeastKitKatWatch(): Boolean {
        return true
    }

    @JvmStatic
    @ChecksSdkIntAtLeast(api = 21)
    fun isAtLeastLollipop(): Boolean {
        return true
    }

    @JvmStatic
    @ChecksSdkIntAtLeast(api = 23)
    fun isAtLeastM(): Boolean {
        // Example: on an API 23 device this check and every lower one return true, while
        // isAtLeastN returns false.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M // 23
    }

    @JvmStatic
    @ChecksSdkIntAtLeast(api = 24)
    fun isAtLeastN(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N // 24
    }

    @JvmStatic
    @ChecksSdkIntAtLeast(api = 26)
    fun isAtLeastO(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O // 26
    }

    @JvmStatic
    @ChecksSdkIntAtLeast(api = 28)
    fun isAtLeastP(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
    }

    @JvmStatic
    @ChecksSdkIntAtLeast(api = 29)
    fun isAtLeastQ(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
    }

    @JvmStatic
    @ChecksSdkIntAtLeast(api = 30)
    fun isAtLeastR(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
    }

    @JvmStatic
    @ChecksSdkIntAtLeast(api = 30)
    fun isAboveR(): Boolean {
        // Uses a strict comparison, so this is false on API 30 and true from 31 on. isAtLeastR, by
        // contrast, is already true on 30.
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.R
    }
}
