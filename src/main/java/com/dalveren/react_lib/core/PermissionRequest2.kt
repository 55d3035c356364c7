/*
 * A Gson-mapped permission request with optional popup text, a permission list and
 * background-location disclosure text. Each constructor sets all three read-only fields, leaving
 * null the ones it does not take.
 */
package com.dalveren.react_lib.core

import com.google.gson.annotations.SerializedName

class PermissionRequest2 {
    @SerializedName("popupText")
    val popup: String?

    @SerializedName("permissionList")
    val permissionList: List<String>?

    @SerializedName("backgroundLocationDisclosureText")
    val backgroundLocationDisclosureText: String?

    constructor(popup: String?, backgroundLocationDisclosureText: String?, permissionList: List<String>?) {
        this.popup = popup
        this.permissionList = permissionList
        this.backgroundLocationDisclosureText = backgroundLocationDisclosureText
    }

    /**
     * Unlike the three-argument form, this one takes the list first.
     */
    constructor(permissionList: List<String>?, popup: String?) {
        this.permissionList = permissionList
        this.popup = popup
        this.backgroundLocationDisclosureText = null
    }

    constructor(permissionList: List<String>?) {
        this.permissionList = permissionList
        this.popup = null
        this.backgroundLocationDisclosureText = null
    }

    /**
     * False for both a null and an empty list.
     */
    fun hasPermissions() = !permissionList.isNullOrEmpty()
}
