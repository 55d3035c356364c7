package com.dalveren.web.sdk.bridge.protocol.permissions;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The permission keys (camera, contact, gallery, ...) JS wants requested from the user (requestAppPermission), as JSON.
 */
public class RequestPermissionRequest {
    @SerializedName("permissionList")
    private List<String> permissionList;

    public List<String> getPermissionList() {
        return permissionList;
    }
}
