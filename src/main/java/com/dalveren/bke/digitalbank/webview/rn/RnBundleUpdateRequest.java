/*
 * Bridge request payload; Gson maps the JSON field bundle_ver onto bundleVer.
 */
package com.dalveren.bke.digitalbank.webview.rn;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RnBundleUpdateRequest {
    @Expose
    @SerializedName("bundle_ver")
    public String bundleVer;
}
