package com.dalveren.bke.lib.compactmodule.rn.permission;

import com.google.gson.annotations.SerializedName;

/**
 * The permission settings panel JS asks for (showPermissionsSetting), as JSON: a title, a
 * subtitle and, per Android permission, the text of its button while denied and once granted
 * (the three arrays are read together by index).
 */
public class PermissionSettingRequest {
    @SerializedName("title")
    private String title;
    @SerializedName("subTitle")
    private String subTitle;
    @SerializedName("permissions")
    private String[] permissions;
    @SerializedName("permissionEnableTexts")
    private String[] permissionEnableTexts;
    @SerializedName("permissionEnabledTexts")
    private String[] permissionEnabledTexts;

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String[] getPermissions() {
        return permissions;
    }

    public String[] getPermissionEnableTexts() {
        return permissionEnableTexts;
    }

    public String[] getPermissionEnabledTexts() {
        return permissionEnabledTexts;
    }
}
