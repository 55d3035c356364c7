/*
 * Serves the "requestAppPermission" bridge module. A PermissionRequest2 is checked and handed to
 * PermissionManager with this object as the listener, and the result comes back through
 * onPermissionResult as a PermissionResponse2. Responses are sent only while the view is showing.
 * A result that arrives at any other time is kept in the pending fields and sent by the next
 * onShowView. System permission callbacks reach the manager through onRequestPermissionsResult.
 */
package com.dalveren.react_lib.core

import android.app.Activity
import android.content.Context

import com.dalveren.sz.livechat.addon.permission.proto.PopupTapAction

internal class AppPermissionBridge(mContext: Context, mProvider: PermissionManager) : TypedRequestBase<PermissionRequest2, PermissionResponse2>(mContext, PermissionRequest2::class.java, PermissionResponse2::class.java), PermissionManager.PermissionResultListener {
    private val provider: PermissionManager = mProvider
    /**
     * Set by onShowView and cleared by onHideView; it decides whether onPermissionResult answers
     * at once or stores the result.
     */
    var showing = false
    var hasPendingResult = false
    var permissionResults: List<Boolean>? = null
    var authorizationStatuses: List<Int>? = null
    var popupTapAction: PopupTapAction = PopupTapAction.NONE

    override fun getModuleName(): String =
        "requestAppPermission"

    override fun onHideView() {
        super.onHideView()
        showing = false
    }

    override fun onRequestPermissionsResult(
        activity: Activity?,
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(activity, requestCode, permissions, grantResults)
        if (activity != null) {
            provider.onRequestPermissionsResult(activity, requestCode, permissions, grantResults)
        }
    }

    override fun onShowView() {
        super.onShowView()
        showing = true
        // The manager is initialized on every show, before any stored result is sent.
        provider.initialize(context)

        if (hasPendingResult) {
            val results = permissionResults
            val statuses = authorizationStatuses

            // A pending result with either list null stays pending, so nothing is sent and
            // hasPendingResult remains true.
            if (results != null && statuses != null) {
                sendResponse(PermissionResponse2.success(results, statuses, popupTapAction))

                hasPendingResult = false
                permissionResults = null
                popupTapAction = PopupTapAction.NONE
            }
        }
    }

    override fun onPermissionResult(
        permissionResults: List<Boolean>?,
        authorizationStatuses: List<Int>?,
        popupTapAction: PopupTapAction
    ) {
        // Both lists must be non-null to answer; a result with a null list is stored as pending
        // even while showing.
        if (showing && permissionResults != null && authorizationStatuses != null) {
            sendResponse(PermissionResponse2.success(permissionResults, authorizationStatuses, popupTapAction))
        } else {
            hasPendingResult = true
            this.permissionResults = permissionResults
            this.authorizationStatuses = authorizationStatuses
            this.popupTapAction = popupTapAction
        }
    }

    override fun onBridgeCalled(request: PermissionRequest2?) {
        // A null request gets no response at all.
        if (request != null) {
            if (!request.hasPermissions()) {
                sendResponse(PermissionResponse2.failure("permissionList must not be null or empty"))
                return
            }
            if (context is Activity) {
                val activity = context as Activity
                provider.requestPermissionsForActivity(activity, request, this)
            } else {
                sendResponse(PermissionResponse2.failure("context is not activity"))
            }
        }
    }
}
