/*
 * Gson-mapped permission list; reports false when the list is missing or empty.
 */
package com.dalveren.react_lib.core

import com.google.gson.annotations.SerializedName

class PermissionListData(@SerializedName("permissionList") val permissionList: List<String>?) {
    fun hasPermissions() = permissionList?.isNotEmpty() ?: false
}
