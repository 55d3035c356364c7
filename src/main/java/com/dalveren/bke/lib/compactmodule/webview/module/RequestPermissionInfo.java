/*
 * Request payload for a permission prompt: the caller-side permission name, plus the texts for the
 * fallback dialog.
 */
package com.dalveren.bke.lib.compactmodule.webview.module;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RequestPermissionInfo implements Serializable {

    @SerializedName("permissionName")
    public String permissionName;

    @SerializedName("alertContent")
    public AlertContent alertContent;

    /**
     * Its four strings become the dialog message, title, settings button and cancel button, in
     * that order.
     */
    public class AlertContent {
        @SerializedName("popupText")
        public String popupText;
        @SerializedName("popupTitle")
        public String popupTitle;
        @SerializedName("settingText")
        public String settingText;
        @SerializedName("cancelText")
        public String cancelText;
    }
}
