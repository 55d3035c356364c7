/*
 * Gson-mapped permission result holding per-permission boolean results, integer authorization
 * statuses and which popup action was tapped.
 */
package com.dalveren.react_lib.core

import com.google.gson.annotations.SerializedName

data class PermissionResponseData2(
    @SerializedName("resultList")
    val resultList: List<Boolean>?,
    @SerializedName("authorizationStatuses")
    val authorizationStatuses: List<Int>?,
    @SerializedName("popupTapAction")
    val popupTapAction: Int
) : CoreBaseHelper() {
    /**
     * Replaces the data class text with a fixed label followed by the three fields.
     */
    override fun toString(): String =
        "PermissionResponseData(resultList=$resultList, authorizationStatuses=$authorizationStatuses, popupTapAction=$popupTapAction)"

    /**
     * Values for popupTapAction, with 0 meaning no popup action.
     */
    companion object {
        const val POPUP_ACTION_FIRST = 1
        const val POPUP_ACTION_SECOND = 2
        const val POPUP_ACTION_THIRD = 3
        const val POPUP_ACTION_NONE = 0
    }
}
