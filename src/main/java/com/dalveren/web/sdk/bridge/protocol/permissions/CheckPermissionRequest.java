package com.dalveren.web.sdk.bridge.protocol.permissions;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The permission keys (camera, contact, gallery, ...) JS wants checked (checkAppPermission), as JSON.
 */
public class CheckPermissionRequest {
    @SerializedName("permissionList")
    private List<String> permissionList;

    public List<String> getPermissionList() {
        return permissionList;
    }
}
