/*
 * Runs PackageManager calls against a context, ApmGlobal.appContext by default, and returns null
 * instead of throwing; a NameNotFoundException also logs a warning naming the context's package.
 */
package com.dalveren.react_lib.core

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager

import com.dalveren.apm.base.ApmGlobal

class PackageManagerWrapper(
    val context: Context = ApmGlobal.appContext
) {
    
    /**
     * The block runs with the PackageManager as its receiver and may itself return null; null is
     * also returned when the context has no package manager.
     */
    fun <T> withPackageManager(block: PackageManager.() -> T?): T? {
        val packageManager = context.packageManager ?: return null
        return try {
            packageManager.block()
        } catch (e: PackageManager.NameNotFoundException) {
            ApmLogger.warn(TAG, "Name not found: ${context.packageName}")
            null
        } catch (e: Exception) {
            null
        }
    }

    fun getPackageInfo(): PackageInfo? {
        val packageManager = context.packageManager ?: return null
        return try {
            // Looks up this context's own package with flags 0.
            packageManager.getPackageInfo(context.packageName, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            ApmLogger.warn(TAG, "Name not found: ${context.packageName}")
            null
        } catch (e: Exception) {
            null
        }
    }

    private companion object {
        const val TAG = "PackageManagerWrapper"
    }
}
