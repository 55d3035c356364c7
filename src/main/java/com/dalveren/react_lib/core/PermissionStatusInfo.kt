/*
 * Gson wrapper that serialises a PermissionStatus list under "permissionStatus_list"; toString
 * prints the list.
 */
package com.dalveren.react_lib.core

import com.google.gson.annotations.SerializedName

data class PermissionStatusInfo(
        @SerializedName("permissionStatus_list")
        val permissionStatusList: List<PermissionStatus>
) {
    override fun toString(): String {
        return "PermissionStatusInfo(permissionStatusList=${permissionStatusList})"
    }
}
