/*
 * Contract for runtime permission and authorization requests that report to a PermissionCallback;
 * a factory builds a handler from a Context.
 */
package com.dalveren.react_lib.core

import android.app.Activity
import android.content.Context
import com.dalveren.addon.permissions.proto.PopupTapAction

interface PermissionHandler {
    /**
     * Only this request accepts a null listener; requestAuthorization requires one and needs an
     * Activity.
     */
    fun requestPermission(
        context: Context,
        request: PermissionList,
        listener: PermissionCallback?
    )

    fun requestAuthorization(
        activity: Activity,
        request: AuthorizationRequest,
        listener: PermissionCallback
    )

    /**
     * The host Activity forwards its system permission results here.
     */
    fun onRequestPermissionsResult(
        activity: Activity,
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    )

    fun release(context: Context)

    interface PermissionCallback {
        // Either result list may be null, and the popup tap action is always supplied.
        fun onPermissionResult(
            permissionResults: List<Boolean>?,
            authorizationStatuses: List<Int>?,
            popupTapAction: PopupTapAction
        )
    }

    interface PermissionHandlerFactory {
        fun init(context: Context): PermissionHandler
    }
}
