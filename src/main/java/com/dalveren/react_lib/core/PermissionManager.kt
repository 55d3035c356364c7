/*
 * Declares a permission-request contract: callers initialize it with a Context, then ask for
 * permissions from either a Context or an Activity, and receive outcomes through
 * PermissionResultListener.
 */
package com.dalveren.react_lib.core

import android.app.Activity
import android.content.Context
import com.dalveren.sz.livechat.addon.permission.proto.PopupTapAction

interface PermissionManager {
    
    interface PermissionResultListener {
        fun onPermissionResult(
            permissionResults: List<Boolean>?,
            authorizationStatuses: List<Int>?,
            popupTapAction: PopupTapAction
        )
    }

    fun initialize(context: Context)
    fun requestPermissions(
        context: Context,
        request: PermissionListData,
        listener: PermissionResultListener?
    )

    fun requestPermissionsForActivity(
        activity: Activity,
        request: PermissionRequest2,
        listener: PermissionResultListener
    )

    /**
     * The arguments match an Activity's own permission callback, so an activity can pass its
     * result straight through here.
     */
    fun onRequestPermissionsResult(
        activity: Activity,
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    )
}
