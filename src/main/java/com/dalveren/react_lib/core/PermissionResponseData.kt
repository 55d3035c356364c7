/*
 * Gson-mapped permission result holding boolean results, integer statuses and a tap action;
 * popupTapAction is a plain Int, and nothing here restricts it to the four companion values.
 */
package com.dalveren.react_lib.core

import com.google.gson.annotations.SerializedName

data class PermissionResponseData(
    @SerializedName("resultList")
    val resultList: List<Boolean>?,

    @SerializedName("authorizationStatuses")
    val authorizationStatuses: List<Int>?,

    @SerializedName("popupTapAction")
    val popupTapAction: Int
) : JsonModel() {

    companion object {
        const val TAP_ACTION_NONE = 0
        const val TAP_ACTION_RETRY = 1
        const val TAP_ACTION_GO_TO_SETTINGS = 2
        const val TAP_ACTION_DISMISS = 3
    }
}
