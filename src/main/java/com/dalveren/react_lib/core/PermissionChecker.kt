/*
 * Checks whether a permission is granted to the current pid and uid, either through a given
 * Context or through ApmGlobal's app context.
 */
package com.dalveren.react_lib.core

import android.content.Context
import android.content.pm.PackageManager
import android.os.Process
import com.dalveren.apm.base.ApmGlobal

object PermissionChecker {

    fun hasPermission(ctx: Context, permission: String): Boolean {
        return try {
            ctx.checkPermission(
                permission,
                Process.myPid(),
                Process.myUid()
            ) == PackageManager.PERMISSION_GRANTED
        } catch (t: Throwable) {
            // Any exception from checkPermission is read as not granted instead of propagating.
            false
        }
    }

    fun hasAppPermission(permission: String): Boolean {
        return hasPermission(ApmGlobal.appContext, permission)
    }
}
