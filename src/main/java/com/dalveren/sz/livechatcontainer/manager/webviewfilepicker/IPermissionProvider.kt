package com.dalveren.sz.livechatcontainer.manager.webviewfilepicker

import android.app.Activity

/**
 * Permission Provide Interface
 */
interface IPermissionProvider {
    /**
     * Whether to enter the system settings page after the user clicks on the operation in the popup
     */
    enum class PopupTapAction {
        /**
         * Nothing
         */
        NONE,
        /**
         * CANCEL and SETTINGS record which popup choice the user tapped; NONE means no popup
         * action applies.
         */
        CANCEL,
        SETTINGS
    }

    /**
     * Request permissions or check status
     */
    fun requestPermissions(
        activity: Activity,
        request: List<String>,
        listener: PermissionResultListener
    )

    /**
     * Results arrive through this callback, not a return value. Both lists are nullable, so check
     * them before reading.
     */
    interface PermissionResultListener {
        /**
         * Called when the request message is completed
         *
         * @param permissionResults permission authorization displays results
         * @param authorizationStatuses    Authorization status
         * @param popupTapAction action the user tapped in the popup
         */
        fun onResult(
            permissionResults: List<Boolean>?,
            authorizationStatuses: List<Int>?,
            popupTapAction: PopupTapAction
        )
    }
}
