package com.dalveren.react_lib.core

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.dalveren.sz.livechat.addon.permission.proto.PopupTapAction

/** The chat pages' permission manager: maps the web's permission names, asks the system, remembers what was asked. */
class PermissionProvider internal constructor(private val prefs: PermissionPrefs) : PermissionManager {
    private var appContext: Context? = null
    private var pending: PermissionManager.PermissionResultListener? = null

    init {
        defaultInstance = this
    }

    override fun initialize(context: Context) {
        appContext = context.applicationContext
    }

    /** Status only: reports whether each named permission is granted. */
    override fun requestPermissions(context: Context, request: PermissionListData, listener: PermissionManager.PermissionResultListener?) {
        val names = toAndroid(request.permissionList)
        val granted = names.map { isGranted(context, it) }
        listener?.onPermissionResult(granted, granted.map { if (it) 1 else 0 }, PopupTapAction.NONE)
    }

    override fun requestPermissionsForActivity(activity: Activity, request: PermissionRequest2, listener: PermissionManager.PermissionResultListener) {
        val names = toAndroid(request.permissionList)
        if (names.all { isGranted(activity, it) }) {
            listener.onPermissionResult(names.map { true }, names.map { 1 }, PopupTapAction.NONE)
            return
        }
        names.forEach { prefs.markPermissionRequested(it) }
        pending = listener
        ActivityCompat.requestPermissions(activity, names.toTypedArray(), REQUEST_CODE)
    }

    override fun onRequestPermissionsResult(activity: Activity, requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (requestCode != REQUEST_CODE) return
        val listener = pending ?: return
        pending = null
        val granted = grantResults.map { it == PackageManager.PERMISSION_GRANTED }
        listener.onPermissionResult(granted, granted.map { if (it) 1 else 0 }, PopupTapAction.NONE)
    }

    private fun isGranted(context: Context, permission: String) =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

    private fun toAndroid(names: List<String>?): List<String> = names.orEmpty().map {
        when (it) {
            "storage" -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) Manifest.permission.READ_MEDIA_IMAGES else Manifest.permission.READ_EXTERNAL_STORAGE
            "camera" -> Manifest.permission.CAMERA
            "location" -> Manifest.permission.ACCESS_FINE_LOCATION
            "microphone" -> Manifest.permission.RECORD_AUDIO
            else -> it
        }
    }

    companion object {
        private const val REQUEST_CODE = 0x5C5
        /** The most recently created provider. */
        var defaultInstance: PermissionProvider? = null
            private set
    }
}
