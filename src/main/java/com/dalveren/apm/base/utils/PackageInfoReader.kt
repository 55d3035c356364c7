package com.dalveren.apm.base.utils

import android.content.Context
import android.content.pm.PackageInfo
import com.dalveren.apm.base.ApmContext

/**
 * Reads this app's installed package info; null when the package manager cannot give it.
 */
class PackageInfoReader(private val context: Context = ApmContext.context) {

    fun read(): PackageInfo? = try {
        context.packageManager.getPackageInfo(context.packageName, 0)
    } catch (e: Exception) {
        null
    }
}
