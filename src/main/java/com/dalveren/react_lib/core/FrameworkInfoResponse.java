/*
 * Carries a Gson-mapped framework status reply, including an enable flag, version, release and app
 * identifiers; any JSON key that is absent leaves its field at the Java default.
 */
package com.dalveren.react_lib.core;

import com.google.gson.annotations.SerializedName;

public class FrameworkInfoResponse {
    @SerializedName("status")
    public int status;
    @SerializedName("errorMsg")
    public String errorMsg;
    @SerializedName("bankingRnFrameworkEnable")
    public boolean bankingRnFrameworkEnable;
    @SerializedName("frameworkVersion")
    public String frameworkVersion;
    @SerializedName("encryptUid")
    public String encryptUid;
    @SerializedName("releaseId")
    public String releaseId;
    @SerializedName("appId")
    public String appId;

}
