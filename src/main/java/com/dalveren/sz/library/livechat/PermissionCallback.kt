/*
 * Adapts a PermissionManager result to the view-side IPermissionProvider listener, passing the
 * result and status lists through unchanged and translating only the popup tap action to the
 * listener's enum.
 */
package com.dalveren.sz.library.livechat

import com.dalveren.react_lib.core.PermissionManager
import com.dalveren.sz.livechat.addon.permission.proto.PopupTapAction
import com.dalveren.sz.livechatcontainer.manager.webviewfilepicker.IPermissionProvider

class PermissionCallback(private val listener: IPermissionProvider.PermissionResultListener) :
        PermissionManager.PermissionResultListener {
    override fun onPermissionResult(
            permissionResults: List<Boolean>?,
            authorizationStatuses: List<Int>?,
            popupTapAction: PopupTapAction
    ) {
        // NONE and CANCEL map by name; every other value becomes SETTINGS.
        if (popupTapAction == PopupTapAction.NONE) {
            listener.onResult(permissionResults, authorizationStatuses, IPermissionProvider.PopupTapAction.NONE)
        } else if (popupTapAction == PopupTapAction.CANCEL) {
            listener.onResult(permissionResults, authorizationStatuses, IPermissionProvider.PopupTapAction.CANCEL)
        } else {
            listener.onResult(permissionResults, authorizationStatuses, IPermissionProvider.PopupTapAction.SETTINGS)
        }
    }
}
