/*
 * Bridge response reporting whether the permission was granted; it stays false unless the granted
 * callback sets it.
 */
package com.dalveren.bke.lib.compactmodule.webview.module;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RequestPermissionResponse implements Serializable {

    @SerializedName("permissionStatus")
    public boolean permissionStatus;

}
