/*
 * Serves the "checkAppPermission" bridge call. A request without permissions gets an immediate
 * failure response. Otherwise the request goes to the PermissionManager with this module as
 * listener, and the manager's result callback sends the success response.
 */
package com.dalveren.react_lib.core

import android.content.Context
import com.dalveren.sz.livechat.addon.permission.proto.PopupTapAction

class CheckAppPermissionModule(mContext: Context, mProvider: PermissionManager) :
        BridgeModule<PermissionListData?, PermissionResponse2?>(mContext, PermissionListData::class.java, PermissionResponse2::class.java), PermissionManager.PermissionResultListener {
    private val provider: PermissionManager = mProvider
    public override fun onBridgeCalled(request: PermissionListData?) {
        // A null request is ignored and gets no response.
        if (request != null) {
            if (!request.hasPermissions()) {
                sendResponse(PermissionResponse2.failure("permissionList must not be null or empty"))
                return
            }
            provider.requestPermissions(context, request, this)
        }
    }

    override fun getModuleName(): String {
        return "checkAppPermission"
    }

    override fun onPermissionResult(permissionResults: List<Boolean>?, authorizationStatuses: List<Int>?, popupTapAction: PopupTapAction) {
        // If either list is null, the callback sends nothing, so the caller gets no reply.
        if (permissionResults != null && authorizationStatuses != null) {
            sendResponse(PermissionResponse2.success(permissionResults, authorizationStatuses, popupTapAction))
        }
    }
}
